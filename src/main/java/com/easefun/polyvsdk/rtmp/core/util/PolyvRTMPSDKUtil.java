/*
 * Static helpers that flatten a stack trace into a capped single string, fetch a URL body as text,
 * check for an active network and produce an MD5 hex digest. getUrl2String never throws. Every
 * failure is logged through getExceptionFullMessage and returned as "", so callers must look at
 * exceptionList to tell a failed request from an empty body. The close handlers also report
 * through getExceptionFullMessage with no length cap.
 */
package com.easefun.polyvsdk.rtmp.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.easefun.polyvsdk.rtmp.core.PolyvRTMPSDKClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * 直播SDK的工具类，包含了常用的方法方法，具体提供了获取异常的详细信息
 * 支持读取的设置超时获取链接内容，是否有网络和MD5加密
 */
public class PolyvRTMPSDKUtil {
    private final static String TAG = PolyvRTMPSDKUtil.class.getSimpleName();

    /**
     * 获取异常信息,最多取前面500个字符
     */
    public static String getExceptionFullMessage(Throwable throwable) {
        // Traces longer than 500 characters are cut, so long traces lose their deeper frames.
        return getExceptionFullMessage(throwable, 500);
    }

    /**
     * 获取异常信息,取前面length个字符
     *
     * @param length        截取的长度，为-1时,取全部字符长度
     */
    public static String getExceptionFullMessage(Throwable throwable, int length) {
        if (throwable == null)
            return "";
        StringWriter stringWriter = null;
        PrintWriter printWriter = null;
        try {
            stringWriter = new StringWriter();
            printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            String msg = stringWriter.toString();
            if (TextUtils.isEmpty(msg))
                return "";
            // Only "\n" is removed, so the trace becomes one line but any "\r" characters stay.
            String result = msg.replaceAll("\n", "");
            // With length 500, a 1200-character trace keeps its first 500 characters and a
            // 300-character trace keeps all 300. A negative length other than -1 makes substring
            // throw, and the catch then returns "".
            if (length == -1)
                length = result.length();
            else if (result.length() < length)
                length = result.length();
            result = result.substring(0, length);
            return result;
        } catch (Exception e) {
            return "";
        } finally {
            if (printWriter != null)
                printWriter.close();
            try {
                if (stringWriter != null) {
                    stringWriter.close();
                }
            } catch (IOException ioe) {
                // -1 logs the close failure in full, with no cap.
                Log.e(TAG, PolyvRTMPSDKUtil.getExceptionFullMessage(ioe, -1));
            }
        }
    }

    /**
     * 根据url获取返回数据
     *
     * @param exceptionList 请求发生异常时，异常信息
     * @param messageList   请求信息的列表
     */
    public static @NonNull
    String getUrl2String(@NonNull String url, int connTimeout, int readTimeout, @Nullable List<String> exceptionList, @Nullable List<String> messageList) {
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        ReadableByteChannel readableByteChannel = null;
        ByteArrayOutputStream outputStream = null;
        WritableByteChannel writableByteChannel = null;
        try {
            URL urlGet = new URL(url);
            //如果是https的链接
            if ("https".equals(urlGet.getProtocol())) {
                // The TLS context is built with null key and trust managers, which makes the JSSE
                // defaults apply. Only its socket factory is set on the connection.
                urlConnection = (HttpsURLConnection) urlGet.openConnection();
                SSLContext sslcontext = SSLContext.getInstance("TLS");
                sslcontext.init(null, null, new SecureRandom());
                ((HttpsURLConnection) urlConnection).setSSLSocketFactory(sslcontext.getSocketFactory());
            } else {
                urlConnection = (HttpURLConnection) urlGet.openConnection();
            }
            urlConnection.setConnectTimeout(connTimeout); //连接超时 单位毫秒
            urlConnection.setReadTimeout(readTimeout);   //读取超时  单位毫秒
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoInput(true);
            //设置请求头
            urlConnection.addRequestProperty("User-Agent", PolyvRTMPSDKClient.POLYV_RTMP_ANDROID_SDK);
            // Starts the query
            urlConnection.connect();
            int responseCode = urlConnection.getResponseCode();
            // Only 200 counts as success. A 404, for example, logs "<url> response code 404", adds
            // that text to exceptionList and returns "" without reading any body.
            if (responseCode != 200) {
                String errorMsg = String.format(Locale.getDefault(), "%s response code %d", url, responseCode);
                Log.e(TAG, errorMsg);
                if (exceptionList != null)
                    exceptionList.add(errorMsg);
                return "";
            } else {
                inputStream = urlConnection.getInputStream();
                readableByteChannel = Channels.newChannel(inputStream);
                outputStream = new ByteArrayOutputStream();
                writableByteChannel = Channels.newChannel(outputStream);

                // One buffer is reused for the whole transfer. flip switches it from filling to
                // draining, and clear resets it for the next read.
                ByteBuffer buffer = ByteBuffer.allocate(20244);
                //开始读取链接内容
                while (readableByteChannel.read(buffer) != -1) {
                    buffer.flip();
                    writableByteChannel.write(buffer);
                    buffer.clear();
                }
                buffer.clear();

                // toString decodes the bytes with the platform default charset. It is called once
                // for each use, so the length reported is in characters, not bytes.
                if (messageList != null)
                    messageList.add("请求" + url + "读取数据完成,length=" + outputStream.toString().length() + ",body[" + outputStream.toString() + "]");
                return outputStream.toString();
            }
        } catch (Exception e) {
            // The full trace is kept here, with no 500-character cap, so exceptionList gets the
            // complete detail.
            String errorMsg = PolyvRTMPSDKUtil.getExceptionFullMessage(e, -1);
            Log.e(TAG, errorMsg);
            if (exceptionList != null)
                exceptionList.add(errorMsg);
            return "";
        } finally {
            // Each resource is closed in its own try, so one failing close does not stop the rest.
            // Any close that fails is only logged.
            if (writableByteChannel != null) {
                try {
                    writableByteChannel.close();
                } catch (IOException ioe) {
                    Log.e(TAG, PolyvRTMPSDKUtil.getExceptionFullMessage(ioe, -1));
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ioe) {
                    Log.e(TAG, PolyvRTMPSDKUtil.getExceptionFullMessage(ioe, -1));
                }
            }
            if (readableByteChannel != null) {
                try {
                    readableByteChannel.close();
                } catch (IOException ioe) {
                    Log.e(TAG, PolyvRTMPSDKUtil.getExceptionFullMessage(ioe, -1));
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ioe) {
                    Log.e(TAG, PolyvRTMPSDKUtil.getExceptionFullMessage(ioe, -1));
                }
            }
        }
    }

    /**
     * 判断是否有网络
     */
    public static boolean isOpenNetwork(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            // True needs an active network that reports itself connected and whose state is
            // CONNECTED. A null manager or no active network gives false.
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED)
                return true;
            else
                return false;
        } else {
            return false;
        }
    }

    /**
     * MD5加密
     *
     * @param param 加密字段
     */
    public static String MD5(String param) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            byte[] bytes = md.digest(param.getBytes());
            StringBuffer result = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                // OR-ing with 0x100 forces three hex digits, and substring(1, 3) keeps the low
                // two. For example, byte 0x0a becomes "10a" and then "0a", so the digest is always
                // 32 lowercase characters.
                result.append(Integer.toHexString(0x100 | (bytes[i] & 0xff)).substring(1, 3));
            }
            return result.toString();
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable the result is "", which callers cannot tell apart from a
            // deliberately empty value.
            return "";
        }
    }
}
