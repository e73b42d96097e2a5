/*
 * Runs one teacher login as a Runnable. run checks the account and password, then calls
 * requestLoginInfo, which makes up to three signed form POSTs through postLoginRequest. It then
 * turns the JSON reply into a PolyvPublishVO. The caller learns the outcome only through the
 * callback: notifySuccess passes the publish details, and notifyError passes a numeric reason. The
 * task holds no state besides the three final fields set by the constructor.
 */
package com.easefun.polyvsdk.rtmp.core.login;

import android.text.TextUtils;
import android.util.Log;

import com.easefun.polyvsdk.rtmp.core.util.PolyvRTMPSDKUtil;
import com.easefun.polyvsdk.rtmp.core.vo.PolyvPublishVO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播登录任务
 *
 */
class PolyvRTMPLoginTask implements Runnable {
	/* TAG */
	private static final String TAG = PolyvRTMPLoginTask.class.getSimpleName();
	/* 账号 */
	private final String account;
	/* 密码 */
	private final String password;
	/* 登录回调 */
	private final LoginVerifyCallback callback;

	/**
	 * A null callback is accepted, and every outcome is then silently dropped.
	 */
	PolyvRTMPLoginTask(String account, String password, LoginVerifyCallback callback) {
		this.account = account;
		this.password = password;
		this.callback = callback;
	}

	@Override
	public void run() {
		// An empty or null account reports code 5, and an empty password reports code 6, both
		// before any network call. The account check wins when both are empty.
		if (TextUtils.isEmpty(account)) {
			notifyError(5);
			return;
		} else if (TextUtils.isEmpty(password)) {
			notifyError(6);
			return;
		}

		// Passing null as the retry list means failure reasons are not collected. A null result
		// means none of the three attempts gave parseable JSON, which is reported as code 8.
		JSONObject jsonObject = requestLoginInfo(account, password, null);
		if (jsonObject == null) {
			notifyError(8);
			return;
		}
		// A missing or empty status field is reported as code 1.
		String status = jsonObject.optString("status", "");
		if (TextUtils.isEmpty(status)) {
			notifyError(1);
			return;
		}

		// A server-side rejection is code 2 and carries the server's msg text, or an empty string
		// when msg is absent.
		if ("error".equals(status)) {
			if (callback != null) {
				PolyvRTMPLoginErrorReason errorReason = new PolyvRTMPLoginErrorReason(2);
				errorReason.setMsg(jsonObject.optString("msg", ""));
				callback.onError(errorReason);
			}
			return;
		}

		if ("ok".equals(status)) {
			String streamId = jsonObject.optString("stream", "");
			String url, urlBak;
			boolean isNgbEnabled;
			// isNgbEnabled defaults to "NO" when absent, so only an explicit "Y" selects ngbUrl
			// with bakUrl as its backup. Otherwise the plain url is used and the backup stays
			// empty.
			if ("Y".equals(jsonObject.optString("isNgbEnabled", "NO"))) {
				url = jsonObject.optString("ngbUrl", "");
				urlBak = jsonObject.optString("bakUrl", "");
				isNgbEnabled = true;
			} else {
				url = jsonObject.optString("url", "");
				urlBak = "";
				isNgbEnabled = false;
			}

			// Code 4 covers an empty chosen URL or stream id, an unparseable URL, and any status
			// other than ok or error.
			if (TextUtils.isEmpty(url) || TextUtils.isEmpty(streamId)) {
				notifyError(4);
				return;
			}

			String host;
			String channelId;
			// 解析url
			try {
				String str = url.contains("rtmp://") ? url.substring("rtmp://".length()) : url;
				host = str.substring(0, str.indexOf("/"));
				channelId = str.substring(str.indexOf("/") + 1, str.lastIndexOf("/"));
			} catch (Exception e) {
				Log.e(TAG, PolyvRTMPSDKUtil.getExceptionFullMessage(e, -1));
				notifyError(4);
				return;
			}

			// 封装推流信息
			PolyvPublishVO publishVO = new PolyvPublishVO(url, host, channelId, streamId, isNgbEnabled, urlBak);
			// 封装直播间信息
			publishVO.setPreview(jsonObject.optString("preview"));
			// Like preview above, these fields use optString without a fallback, so a missing key
			// yields an empty string rather than null.
			publishVO.setNickname(jsonObject.optString("nickname"));
			publishVO.setAvatar(jsonObject.optString("avatar"));
			publishVO.setAppId(jsonObject.optString("appId"));
			publishVO.setAppSecret(jsonObject.optString("appSecret"));
			notifySuccess(publishVO);
			return;
		}

		// A status that is neither ok nor error also ends here as code 4.
		notifyError(4);
	}

	/**
	 * 请求登录信息
	 *
	 * @param account  用户账号
	 * @param password 密码
	 * @return 获取登录信息json数据
	 */
	private JSONObject requestLoginInfo(String account, String password, final ArrayList<String> retryReason) {
		JSONObject jsonObject = null;
		StringBuilder bodyBuilder = new StringBuilder();// 请求体
		String responseBody;

		// Makes up to three attempts. The counter grows only when an attempt yields no JSON, and a
		// parsed object returns at once. The timestamp and signature are rebuilt on every attempt,
		// so each request carries a fresh time.
		for (int errorCount = 0; errorCount < 3; ) {
			long timestamp = System.currentTimeMillis();
			String MD5_password = PolyvRTMPSDKUtil.MD5(password);
			// The signature is the MD5 of a fixed prefix, the account, the hashed password and the
			// timestamp, in that order. The body sends only the MD5 of the password, never the raw
			// value.
			String sign = String.format("live.polyv.net%s%s%s", account, MD5_password, timestamp);
			String MD5_sign = PolyvRTMPSDKUtil.MD5(sign);

			// Empties the body left over from the previous attempt before refilling it.
			bodyBuilder.delete(0, bodyBuilder.length());
			// The account goes unencoded into both the number and account fields.
			bodyBuilder.append("number=").append(account);
			bodyBuilder.append("&account=").append(account);
			bodyBuilder.append("&passwd=").append(MD5_password);
			bodyBuilder.append("&sign=").append(MD5_sign);
			bodyBuilder.append("&timestamp=").append(timestamp);
			responseBody = postLoginRequest(bodyBuilder.toString(), retryReason);

			// An empty body (from a non-200 reply or an exception) or a parse failure leaves
			// jsonObject null, so the loop counts a failure and tries again.
			if (!TextUtils.isEmpty(responseBody)) {
				try {
					jsonObject = new JSONObject(responseBody);
				} catch (JSONException e) {
					if (retryReason != null) {
						retryReason.add(PolyvRTMPSDKUtil.getExceptionFullMessage(e));
					}
				}
			}

			if (jsonObject != null) {
				return jsonObject;
			}

			errorCount++;
		}

		// Reached only after three failed attempts, so this is always null.
		return jsonObject;
	}

	/**
	 * 直播登录方法
	 *
	 * @param body 要提交的参数
	 * @return 登录返回信息
	 */
	private String postLoginRequest(String body, ArrayList<String> retryReason) {
		HttpURLConnection urlConnection = null;
		String result = "";
		OutputStreamWriter outputStreamWriter = null;
		WritableByteChannel outChannel = null;
		ReadableByteChannel inChannel = null;
		InputStream inputStream = null;
		ByteArrayOutputStream outputStream = null;
		try {
			// The base address can be overridden with the educationlive.polyv.server system
			// property, and the login path is appended to it.
			URL url = new URL(System.getProperty("educationlive.polyv.server", "https://live.polyv.net") + "/api/v2/teacher_login.json");
			urlConnection = (HttpURLConnection) url.openConnection();
			// Ten-second connect and read limits bound the wait of each single attempt.
			urlConnection.setConnectTimeout(10 * 1000);
			urlConnection.setReadTimeout(10 * 1000);
			urlConnection.setRequestMethod("POST");
			urlConnection.setDoOutput(true);
			urlConnection.setDoInput(true);
			urlConnection.setUseCaches(false);
			urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			urlConnection.connect();

			// The body is written as UTF-8 form data, and getResponseCode then completes the
			// exchange.
			outputStreamWriter = new OutputStreamWriter(urlConnection.getOutputStream(), "UTF-8");
			outputStreamWriter.write(body);
			outputStreamWriter.flush();

			int code = urlConnection.getResponseCode();

			// Only HTTP 200 yields a body. Any other code or an exception leaves result empty,
			// which requestLoginInfo treats as a failed attempt.
			if (code == HttpURLConnection.HTTP_OK) {
				//通过流式传输，输入输出流
				inputStream = urlConnection.getInputStream();
				inChannel = Channels.newChannel(inputStream);
				outputStream = new ByteArrayOutputStream();
				outChannel = Channels.newChannel(outputStream);
				ByteBuffer buffer = ByteBuffer.allocate(1024);
				// Copies the response 1024 bytes at a time. flip exposes the bytes just read for
				// writing, and clear readies the buffer for the next read.
				while (inChannel.read(buffer) != -1) {
					buffer.flip();
					outChannel.write(buffer);
					buffer.clear();
				}
				buffer.clear();
				byte[] res = outputStream.toByteArray();
				result = new String(res, "UTF-8");

				// Returning here still runs the finally block that closes the streams.
				return result;
			} else {
				if (retryReason != null) {
					retryReason.add("response code error " + code);
				}
				Log.d(TAG, code + "");
			}
		} catch (Exception e) {
			Log.e(TAG, PolyvRTMPSDKUtil.getExceptionFullMessage(e, -1));
			if (retryReason != null) {
				retryReason.add(PolyvRTMPSDKUtil.getExceptionFullMessage(e));
			}
		} finally {
			// Each resource is closed separately, so an error while closing one is logged and does
			// not stop the rest from closing.
			if (outputStreamWriter != null) {
				try {
					outputStreamWriter.close();
				} catch (IOException e) {
					Log.e(TAG, PolyvRTMPSDKUtil.getExceptionFullMessage(e, -1));
				}
			}
			if (outChannel != null) {
				try {
					outChannel.close();
				} catch (IOException e) {
					Log.e(TAG, PolyvRTMPSDKUtil.getExceptionFullMessage(e, -1));
				}
			}
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					Log.e(TAG, PolyvRTMPSDKUtil.getExceptionFullMessage(e, -1));
				}
			}
			if (inChannel != null) {
				try {
					inChannel.close();
				} catch (IOException e) {
					Log.e(TAG, PolyvRTMPSDKUtil.getExceptionFullMessage(e, -1));
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					Log.e(TAG, PolyvRTMPSDKUtil.getExceptionFullMessage(e, -1));
				}
			}
		}

		return result;
	}

	/**
	 * Does nothing when no callback was given.
	 */
	private void notifyError(final int errorCode) {
		if (callback != null) {
			PolyvRTMPLoginErrorReason errorReason = new PolyvRTMPLoginErrorReason(errorCode);
			callback.onError(errorReason);
		}
	}

	private void notifySuccess(PolyvPublishVO publishVO) {
		if (callback != null) {
			callback.onSuccess(publishVO);
		}
	}

}
