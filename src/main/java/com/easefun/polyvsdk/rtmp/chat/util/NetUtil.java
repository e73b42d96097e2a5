/*
 * Fetches a URL over HttpURLConnection and returns the response body as a String, retrying failed
 * connects and reads. A with factory fixes the URL, method, retry limit, JSON flag and whether
 * failures yield null or an empty string. getData stores the body and optional sink and calls
 * connectAndResponse, which builds the connection in setConnectInfo, writes any body and checks
 * for HTTP 200. readInputStreamData then drains the stream. The connection, sink and retry counter
 * are instance fields shared by these steps without any locking, and a non-200 status comes back
 * as RESPONSECODEFAIL plus the code, which isResponseCodeFail recognises.
 */
package com.easefun.polyvsdk.rtmp.chat.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ClosedByInterruptException;
import java.nio.channels.ReadableByteChannel;
import java.util.Locale;

/**
 * 请求服务端数据的工具类<br>
 */
public class NetUtil {
    private static final String TAG = NetUtil.class.getSimpleName();
    private static final String GET = "GET";
    private static final String POST = "POST";
    /**
     * Prefix of the status-failure message, so callers can tell an error from a body even though
     * both arrive as a String.
     */
    public static final String RESPONSECODEFAIL="response code is ";
    private static final int CONNECTTIMEOUT = 5000;
    private static final int READTIMEOUT = 5000;
    /**
     * Bytes fetched per channel read; the body is collected in a growing ByteArrayOutputStream, so
     * this limits only each chunk.
     */
    private static final int BUFFERSIZE = 5120;
    /**
     * 最大连接尝试次数
     */
    private static final int MAXCONNECTCOUNT = 5;
    /**
     * 如果尝试连接网址服务失败，则每隔 * 毫秒尝试连接
     */
    private static final int RECONNECTSPACE = 5000;

    private String url;
    private String postData;
    private String requestMethod;
    /**
     * Retries allowed after the first failed attempt, so 5 gives up to six connects; zero or less
     * turns retrying off.
     */
    private int    maxConnectCount;
    // POST请求是否以JSON格式发送，默认是false
    private boolean jsonFormat;
    /**
     * When true, failures without a status message return null instead of "".
     */
    private boolean nullReturn;
    /**
     * Replaced on each connect attempt and set to null once retries run out, which
     * readInputStreamData reads as failure.
     */
    private HttpURLConnection conn;
    private OutputStream out;
    /**
     * Counts retries across both connects and reads within one getData call.
     */
    private int reConnectCount;
    /**
     * Set only on a non-200 status; when set it is returned instead of null or "".
     */
    private String responseCodeFailMsg;

    /**
     * Defaults: GET, five retries, no JSON header, "" on failure.
     */
    public static NetUtil with(String url) {
        return with(url, GET);
    }

    public static NetUtil with(String url, String requestMethod) {
        return with(url, requestMethod, MAXCONNECTCOUNT);
    }

    public static NetUtil with(String url, String requestMethod, int maxConnectCount) {
        return with(url, requestMethod, maxConnectCount, false, false);
    }

    public static NetUtil with(String url, boolean nullReturn) {
        return with(url, GET, MAXCONNECTCOUNT, false, nullReturn);
    }

    public static NetUtil with(String url, String requestMethod, boolean jsonFormat) {
        return with(url, requestMethod, MAXCONNECTCOUNT, jsonFormat, false);
    }

    public static NetUtil with(String url, String requestMethod, int maxConnectCount, boolean jsonFormat, boolean nullReturn) {
        return new NetUtil(url, requestMethod, maxConnectCount, jsonFormat, nullReturn);
    }

    private NetUtil(String url, String requestMethod, int maxConnectCount, boolean jsonFormat, boolean nullReturn) {
        super();
        this.url = url;
        this.requestMethod = requestMethod;
        this.maxConnectCount = maxConnectCount;
        this.jsonFormat = jsonFormat;
        this.nullReturn = nullReturn;
    }

    public String getData() {
        return getData(null);
    }

    public String getData(String postData) {
        return getData(postData, null);
    }

    /**
     * A null or empty postData sends no body; out, if given, gets a copy of the body and is closed
     * afterwards.
     */
    public String getData(String postData, OutputStream out) {
        this.postData = postData;
        this.out = out;
        // Each request starts with a fresh retry budget, shared by its connects and reads.
        reConnectCount = 0;
        if (!connectAndResponse()) {
            // Example: a 404 gives "response code is 404"; a failed read with nullReturn false and
            // no status message gives "".
            return responseCodeFailMsg != null ? responseCodeFailMsg : nullReturn ? null : "";
        } else {
            return readInputStreamData();
        }
    }


    /**
     * 是否是响应状态码错误信息，例如：response code is 404
     *
     * @param data 响应数据
     * @return 是否是响应状态码错误信息
     */
    public static boolean isResponseCodeFail(String data) {
        return data == null ? false : data.startsWith(RESPONSECODEFAIL);
    }

    private String readInputStreamData() {
        // Reached when connectAndResponse used up its retries, because it then sets conn to null
        // but still returns true.
        if (conn == null) return responseCodeFailMsg != null ? responseCodeFailMsg : nullReturn ? null : "";
        ReadableByteChannel rbc = null;
        ByteArrayOutputStream bos = null;
        try {
            // Wrapping the stream in a channel makes an interrupt of this thread surface as
            // ClosedByInterruptException.
            rbc = Channels.newChannel(conn.getInputStream());
            bos = new ByteArrayOutputStream();
            ByteBuffer buf = ByteBuffer.allocate(BUFFERSIZE);
            int len;
            while ((len = rbc.read(buf)) != -1) {
                // Each read fills from index 0 after clear, so the first len bytes of the backing
                // array hold exactly this chunk.
                buf.flip();
                bos.write(buf.array(), 0, len);
                buf.clear();
            }
            if (out != null) {
                bos.writeTo(out);
            }
            // Decoded with the platform default charset.
            return bos.toString();
        } catch (ClosedByInterruptException e) {// 读取线程被中断
            return nullReturn ? null : "";
        } catch (IOException e) {
            // A failed read takes one of the retries, as a failed connect does.
            if (++reConnectCount > maxConnectCount || !connectAndResponse()) {
                return responseCodeFailMsg != null ? responseCodeFailMsg : nullReturn ? null : "";
            } else {
                // 重新连接后再次读取，其结果作为本次返回值
                return readInputStreamData();
            }
        } finally {
            // Also runs after a retried read returns, so the nested call's connection and streams
            // are closed a second time through closeStream.
            if (conn != null) {
                conn.disconnect();
            }
            closeStream(rbc);
            // The caller's stream is closed here whether the read worked or not.
            closeStream(out);
            closeStream(bos);
        }
    }

    /**
     * Returns true on HTTP 200 and false on another status or when retries are off; on an
     * IOException it waits 5 s and calls itself. With a limit of 5, six failed attempts push the
     * count to 6, conn is nulled and true is returned.
     */
    private boolean connectAndResponse() {
        setConnectInfo();
        if (conn == null) return false;
        PrintWriter pw = null;
        try {
            if (!TextUtils.isEmpty(postData)) {
                pw = new PrintWriter(conn.getOutputStream());
                pw.print(postData);
                pw.flush();
            }
            int code;
            // Only 200 counts as success; a 204 becomes "response code is 204" and is not retried.
            if ((code = conn.getResponseCode()) == HttpURLConnection.HTTP_OK) {
                return true;
            } else {
                responseCodeFailMsg = RESPONSECODEFAIL + code;
            }
        } catch (IOException e) {
            // No wait when retries are disabled.
            if (maxConnectCount <= 0) return false;
            try {
                Thread.sleep(RECONNECTSPACE);
            } catch (InterruptedException ignored) {
                // An interrupt during the wait pushes the count past the limit so the check below
                // stops at once.
                reConnectCount = maxConnectCount + 1;
            }
            if (++reConnectCount > maxConnectCount) {
                Log.w(TAG, "connectAndResponse:" + getExceptionStackTrace(e));
                conn = null;
            } else {
                return connectAndResponse();
            }
            return true;
        } finally {
            closeStream(pw);
        }
        return false;
    }

    /**
     * Opens a new connection for each attempt and compares the method case-insensitively, so any
     * value other than POST becomes GET. An IOException here is only logged and conn is returned
     * unchanged.
     */
    private HttpURLConnection setConnectInfo() {
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (requestMethod.toUpperCase(Locale.getDefault()).equals(POST)) {// POST请求的参数
                conn.setRequestMethod(POST);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                if (jsonFormat) {
                    conn.setRequestProperty("Content-Type", "application/json");
                }
            } else {// GET请求只能在地址上拼接参数，例如String params = "name="+name。可直接获取InputStream
                conn.setRequestMethod(GET);
            }
                /* 设置连接主机超时毫秒 */
            conn.setConnectTimeout(CONNECTTIMEOUT);
                /* 设置从主机读取数据超时毫秒 */
            conn.setReadTimeout(READTIMEOUT);
        } catch (IOException e) {
            Log.w(TAG, "setConnectInfo:" + getExceptionStackTrace(e));
        }
        return conn;
    }

    private void closeStream(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Renders the stack trace into a String for Log.w.
     */
    private String getExceptionStackTrace(Throwable e) {
        PrintWriter printWriter = null;
        try {
            StringWriter stringWriter = new StringWriter();
            printWriter = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
            return stringWriter.toString();
        } finally {
            if (printWriter != null) {
                printWriter.close();
            }
        }
    }

}
