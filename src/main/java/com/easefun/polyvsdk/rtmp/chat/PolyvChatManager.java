/*
 * Runs one chat-room session. Login validates the user fields, then fetches a watch token over
 * HTTP on a single background thread, signed with an MD5 of appId, timestamp and appSecret. When
 * the token arrives, the Handler opens a websocket-only socket.io connection carrying it and sends
 * the LOGIN JSON on connect. An onSliceID reply starts the heartbeat, enables sending and reports
 * success. Status changes and incoming SPEAK, KICK, SHIELD, CLOSEROOM and GONGGAO messages go to
 * the one registered ChatManagerListener. initConfig must run first, because appId and appSecret
 * are static and shared by every instance.
 */
package com.easefun.polyvsdk.rtmp.chat;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;

import com.easefun.polyvsdk.rtmp.chat.util.Md5Util;
import com.easefun.polyvsdk.rtmp.chat.util.NetUtil;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播房间聊天管理器
 */
public class PolyvChatManager implements IPolyvChatManager {
	private static final String TAG = PolyvChatManager.class.getSimpleName();

	/**
	 * Both servers can be replaced through system properties. The token URL already ends in '?',
	 * so getToken appends its query parameters directly.
	 */
	private static final String GET_TOKEN_URL = System.getProperty("educationlive.polyv.server", "https://api.livecloud.example") + "/live/watchtoken/get?";
	private static final String CHAT_SERVER_URL = System.getProperty("educationlive.polyv.chat", "https://chat.livecloud.example:8000");

	private static PolyvChatManager chatManager;
	public static final String DISCONNECT_APPID_APPSECRET_IS_EMPTY = "appId or appSecret is empty";
	private static final String DISCONNECT_INVALID_PARAMETER = "invalid parameter ";

	public static final String DISCONNECT_JSON_EXCEPTION = "json异常";
	public static final String DISCONNECT_TOKEN_EXCEPTON = "token异常";
	public static final String DISCONNECT_SOCKET_EXCEPTION = "socket异常";
	public static final String DISCONNECT_NET_EXCEPTION = "网络异常";
	private static final String DISCONEECT_RESPONSECODE_FAIL = "response code is ";
	public static final String DISCONNECT_SERVER_DECLINE = "服务器断开连接";
	public static final String DISCONNECT_UNUNITED = "未连接";
	public static final String DISCONNECT_UNLOGOUT = "未注销";
	public static final String DISCONNECT_SHIELD = "已被禁言";

	/**
	 * GET_TOKEN_SUCCESS and GET_TOKEN_MAX_CONNECT_COUNT share the value 12 but are unrelated: the
	 * first is a Handler message code, the second is the third argument passed to NetUtil.with for
	 * the token request.
	 */
	private static final int GET_TOKEN_SUCCESS = 12;
	private static final int GET_TOKEN_FAIL = 13;
	private static final int GET_TOKEN_MAX_CONNECT_COUNT = 12;

	/**
	 * Static, so one initConfig call applies to every manager instance.
	 */
	private static String appId;
	private static String appSecret;
	private String userId;
	private String roomId;
	private String nickName;
	private String imageUrl;
	private String token;

	/**
	 * Holds an enum constant, and enum constants are single shared objects. So a setDescribe call
	 * on DISCONNECT changes the text that every later DISCONNECT report carries.
	 */
	private ConnectStatus connect_status = ConnectStatus.DISCONNECT;
	/**
	 * Built in login() before connecting and sent again by onConnect on each connect event.
	 */
	private String loginJson;
	private ChatManagerListener chatManagerListener;

	private Socket socket;
	private ExecutorService executorService;
	private PolyvChatHeartBeat chatHeartBeat;
	/**
	 * Set true by an onSliceID reply. Set false by disconnect, by a KICK or SHIELD naming this
	 * user, or by a closed room. sendChatMsg refuses to send while it is false.
	 */
	private boolean canSend;

	/**
	 * Receives the token result from the executor thread, so login() and connectFail run on this
	 * Handler's looper thread. A GET_TOKEN_FAIL message without obj is reported as a network
	 * error.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == GET_TOKEN_SUCCESS) {
				login();
			} else {
				connectFail(msg.obj != null ? (String) msg.obj : DISCONNECT_NET_EXCEPTION);
			}
		}
	};

	public PolyvChatManager() {
		this.chatHeartBeat = new PolyvChatHeartBeat();
	}
	/**
	 * 注册AppId和AppSecret
	 *
	 * @param appId
	 * @param appSecret
	 */
	public static void initConfig(String appId, String appSecret) {
		PolyvChatManager.appId = appId;
		PolyvChatManager.appSecret = appSecret;
	}

	/**
	 * 获取聊天连接状态
	 */
	public ConnectStatus getConnectStatus() {
		return connect_status;
	}

	@Override
	public void login(final String userId, final String roomId, final String nickName) {
		// Falls back to a fixed default avatar URL so that the four-argument form's imageUrl
		// checks pass.
		login(userId, roomId, nickName, "http://www.livecloud.example/images/effect/effect-device.png");
	}

	/**
	 * Checks userId, roomId, nickName and imageUrl for emptiness in that order, then checks
	 * imageUrl against Patterns.WEB_URL. Only the first failure is reported, as DISCONNECT with an
	 * "invalid parameter" description, and connect_status is left untouched. Example: if roomId
	 * and nickName are both empty, the report reads "invalid parameter roomId is empty".
	 */
	private boolean verifyParameters(final String userId, final String roomId, final String nickName, final String imageUrl) {
		ConnectStatus connectStatus = ConnectStatus.DISCONNECT;
		if (TextUtils.isEmpty(userId)) {
			connectStatus.setDescribe(DISCONNECT_INVALID_PARAMETER + "userId is empty");
			callConnectStatus(connectStatus);
			return false;
		} else if (TextUtils.isEmpty(roomId)) {
			connectStatus.setDescribe(DISCONNECT_INVALID_PARAMETER + "roomId is empty");
			callConnectStatus(connectStatus);
			return false;
		} else if (TextUtils.isEmpty(nickName)) {
			connectStatus.setDescribe(DISCONNECT_INVALID_PARAMETER + "nickName is empty");
			callConnectStatus(connectStatus);
			return false;
		} else if (TextUtils.isEmpty(imageUrl)) {
			connectStatus.setDescribe(DISCONNECT_INVALID_PARAMETER + "imageUrl is empty");
			callConnectStatus(connectStatus);
			return false;
		} else if (!Patterns.WEB_URL.matcher(imageUrl).matches()) {
			connectStatus.setDescribe(DISCONNECT_INVALID_PARAMETER + "imageUrl is " + imageUrl);
			callConnectStatus(connectStatus);
			return false;
		}
		return true;
	}

	@Override
	public void login(final String userId, final String roomId, final String nickName, final String imageUrl) {
		if (!verifyParameters(userId, roomId, nickName, imageUrl)) {
			return;
		}
		// Any status other than DISCONNECT, including a successful login, rejects the call with a
		// "not logged out" report. Callers must call disconnect() before logging in again.
		if (connect_status != ConnectStatus.DISCONNECT) {
			ConnectStatus unlogin = ConnectStatus.DISCONNECT;
			unlogin.setDescribe(DISCONNECT_UNLOGOUT);
			callConnectStatus(unlogin);
			return;
		}
		// Kept for login() and for the automatic reconnect in onDisconnect.
		this.userId = userId;
		this.roomId = roomId;
		this.nickName = nickName;
		this.imageUrl = imageUrl;
		loginOrReconnect();
	}

	@Override
	public boolean sendChatMsg(PolyvChatMessage chatMessage) {
		if (!canSend) {
			return false;
		}
		JSONObject messageJson = new JSONObject();
		JSONArray valuesJsonArray = new JSONArray();
		try {
			// Only the first value is sent. A line break becomes a backslash followed by n, and
			// each double quote becomes two single quotes, so a"b is sent as a''b.
			String sendContent = chatMessage.getValues()[0];
			sendContent = sendContent.replaceAll("\n", "\\\\n"); //替换换行符
			sendContent = sendContent.replaceAll("\"", "''"); //替换双引号
			messageJson.put("EVENT", "SPEAK");
			valuesJsonArray.put(0, sendContent);
			messageJson.put("values", valuesJsonArray);
			messageJson.put("roomId", roomId);
		} catch (JSONException e) {
			return false;
		}
		long sendTime = System.currentTimeMillis();
		// The message counts as sent once it is emitted. Its time and success flag are set
		// locally, without any server acknowledgement.
		socket.emit("message", messageJson.toString());
		chatMessage.setTime(sendTime);
		chatMessage.setSendSuccess(true);
		return true;
	}

	/**
	 * From DISCONNECT it moves to LOGINING and reports that. From RECONNECTING it reports the same
	 * status again. Either way it then requests a fresh token.
	 */
	private void loginOrReconnect() {
		if (connect_status == ConnectStatus.DISCONNECT) {
			connect_status = ConnectStatus.LOGINING;
			callConnectStatus(connect_status);
		} else if (connect_status == ConnectStatus.RECONNECTING) {
			callConnectStatus(connect_status);
		}
		getToken();
	}

	@Override
	public void disconnect() {
		disconnect(true);
	}

	/**
	 * Stops the heartbeat, drops pending token messages so a late token result cannot open a new
	 * socket, disables sending, detaches the socket listeners and stops the token thread. With
	 * isReplaceStatus set to false, the status that connectFail just stored is kept.
	 */
	private void disconnect(boolean isReplaceStatus) {
		chatHeartBeat.stop();
		handler.removeMessages(GET_TOKEN_FAIL);
		handler.removeMessages(GET_TOKEN_SUCCESS);
		canSend = false;
		if (isReplaceStatus) {
			connect_status = ConnectStatus.DISCONNECT;
		}

		PolyvChatMessage.resetLastTime();
		if (socket != null) {
			socket.disconnect();
			// Listeners are detached so this socket object no longer drives the manager; login()
			// builds a new socket for each attempt.
			socket.off(Socket.EVENT_CONNECT, onConnect);
			socket.off(Socket.EVENT_DISCONNECT, onDisconnect);
			socket.off(Socket.EVENT_CONNECT_ERROR, onConnectError);
			socket.off(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
			socket.off(Socket.EVENT_MESSAGE, onNewMessage);
		}
		if (executorService != null) {
			// shutdownNow interrupts a token request still running, and getToken creates a fresh
			// executor next time.
			executorService.shutdownNow();
			executorService = null;
		}
	}

	/**
	 * Stores DISCONNECT with the given reason before tearing down, so that disconnect(false) keeps
	 * it. The same status is then reported.
	 */
	private void connectFail(String describe) {
		ConnectStatus disconnectStatus = ConnectStatus.DISCONNECT;
		disconnectStatus.setDescribe(describe);
		connect_status = disconnectStatus;
		disconnect(false);
		callConnectStatus(connect_status);
	}

	private void getToken() {
		// Without initConfig, the login fails at once with DISCONNECT_APPID_APPSECRET_IS_EMPTY.
		if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret)) {
			connectFail(DISCONNECT_APPID_APPSECRET_IS_EMPTY);
			return;
		}

		long ts = System.currentTimeMillis();
		// The sign is the lowercase MD5 of appId, the millisecond timestamp and appSecret joined
		// in that order. For example, appId "a", ts 1000 and appSecret "s" hash the text "a1000s".
		String sign = Md5Util.getMd5(appId + ts + appSecret).toLowerCase();

		final StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(GET_TOKEN_URL);
		stringBuilder.append("appId=").append(appId);
		stringBuilder.append("&ts=").append(ts);
		stringBuilder.append("&sign=").append(sign);
		if (executorService == null) {
			executorService = Executors.newSingleThreadExecutor();
		}
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				// A response-code failure string is checked first and becomes the failure reason;
				// otherwise a non-empty failure text would be taken as a token. Any other
				// non-empty text is the token. Null becomes a network error and an empty string
				// becomes DISCONNECT_TOKEN_EXCEPTON.
				token = NetUtil.with(stringBuilder.toString(), "GET", GET_TOKEN_MAX_CONNECT_COUNT, false, true).getData();
				if (NetUtil.isResponseCodeFail(token)) {
					handler.obtainMessage(GET_TOKEN_FAIL, token).sendToTarget();
				} else if (!TextUtils.isEmpty(token)) {
					handler.sendEmptyMessage(GET_TOKEN_SUCCESS);
				} else if (token == null) {
					handler.sendEmptyMessage(GET_TOKEN_FAIL);
				} else {
					handler.obtainMessage(GET_TOKEN_FAIL, DISCONNECT_TOKEN_EXCEPTON).sendToTarget();
				}
			}
		});
	}

	/**
	 * Runs on the Handler thread once a token is stored. It creates a socket.io client that uses
	 * only the websocket transport and carries the token in its query. It then builds the LOGIN
	 * payload, values [nickName, imageUrl, userId] with type "slice", and connects.
	 */
	private void login() {
		try {
			IO.Options options = new IO.Options();
			options.query = "token=" + token;
			options.transports = new String[]{"websocket"};
			socket = IO.socket(CHAT_SERVER_URL, options);
		} catch (URISyntaxException e) {
			connectFail(DISCONNECT_SOCKET_EXCEPTION);
			return;
		}

		JSONObject loginJsonObj = new JSONObject();
		JSONArray valuesJsonArray = new JSONArray();
		try {
			loginJsonObj.put("EVENT", "LOGIN");
			valuesJsonArray.put(0, nickName);
			valuesJsonArray.put(1, imageUrl);
			valuesJsonArray.put(2, userId);
			loginJsonObj.put("values", valuesJsonArray);
			loginJsonObj.put("roomId", roomId);
			loginJsonObj.put("type", "slice");
			loginJson = loginJsonObj.toString();
		} catch (JSONException e) {
			connectFail(DISCONNECT_JSON_EXCEPTION);
			return;
		}
		// Listeners are attached before connect() so that the first connect event and the messages
		// after it reach the manager.
		socket.on(Socket.EVENT_CONNECT, onConnect);
		socket.on(Socket.EVENT_DISCONNECT, onDisconnect);
		socket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
		socket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectError);
		socket.on(Socket.EVENT_MESSAGE, onNewMessage);

		socket.connect();
	}

	private Emitter.Listener onConnect = new Emitter.Listener() {
		@Override
		public void call(Object... args) {
			// The server answers this login payload with onSliceID, which completes the login.
			socket.emit(Socket.EVENT_MESSAGE, loginJson);
		}
	};

	/**
	 * A disconnect the server initiated ("io server disconnect") ends the session with
	 * DISCONNECT_SERVER_DECLINE. For any other reason, the manager tears down and restarts the
	 * whole token-and-login sequence. RECONNECTING must be set after disconnect(), because
	 * disconnect() resets the status to DISCONNECT.
	 */
	private Emitter.Listener onDisconnect = new Emitter.Listener() {
		@Override
		public void call(Object... args) {
			String reason = (String) args[0];
			if (reason.equals("io server disconnect")) {
				connectFail(DISCONNECT_SERVER_DECLINE);
			} else {
				disconnect();
				connect_status = ConnectStatus.RECONNECTING;
				loginOrReconnect();
			}
		}
	};

	private Emitter.Listener onConnectError = new Emitter.Listener() {
		@Override
		public void call(Object... args) {
		}
	};

	private Emitter.Listener onNewMessage = new Emitter.Listener() {
		@Override
		public void call(Object... args) {
			// Messages that are not valid JSON are dropped without any report.
			String msg = (String) args[0];
			try {
				JSONObject jsonObject = new JSONObject(msg);
				String event = jsonObject.optString("EVENT");
				JSONObject jUser = jsonObject.optJSONObject("user");
				if (event.equals("onSliceID")) {
					// The heartbeat URL carries this socket's id as uid.
					chatHeartBeat.start(PolyvChatHeartBeat.HEARTBEAT_URL + "uid=" + socket.id());//开始定时任务心跳
					canSend = true;
					// A first login maps to LOGINSUCCESS and a reconnect maps to RECONNECTSUCCESS.
					// Any other status is left as it is, so a repeated onSliceID reports nothing.
					if (connect_status == ConnectStatus.DISCONNECT || connect_status == ConnectStatus.LOGINING) {
						connect_status = ConnectStatus.LOGINSUCCESS;
						callConnectStatus(connect_status);
					} else if (connect_status == ConnectStatus.RECONNECTING) {
						connect_status = ConnectStatus.RECONNECTSUCCESS;
						callConnectStatus(connect_status);
					}
				} else if (event.equals("SPEAK")) {
					if (jUser != null) {
						String userId = jUser.optString("userId");
						// The server echoes this user's own messages back. They are skipped
						// because sendChatMsg has already marked them as sent.
						if (PolyvChatManager.this.userId.equals(userId)) {
							//从服务器接收自己的聊天消息,不处理
						} else {
							callReceiveChatMessage(PolyvChatMessage.fromJsonObject(jsonObject));
						}
					}
				} else if (event.equals("KICK") || event.equals("SHIELD")) {
					if (jUser != null) {
						String userId = jUser.optString("userId");
						// Only a KICK or SHIELD naming this userId disables sending, but the
						// notice is forwarded to the listener in every case.
						if (PolyvChatManager.this.userId.equals(userId)) {
							canSend = false;
						}
					}
					callReceiveChatMessageNotice(jsonObject);
				} else if (event.equals("CLOSEROOM")) {
					PolyvChatMessage polyvChatMessage = PolyvChatMessage.fromJsonObject(jsonObject);
					polyvChatMessage.setChatType(2);
					// Sending is turned back on when the room reopens, and off while it is closed.
					canSend = !polyvChatMessage.getValue().isClosed();
					callReceiveChatMessageNotice(polyvChatMessage);
				} else if (event.equals("GONGGAO")) {
					callReceiveChatMessageNotice(jsonObject);
				}
			} catch (JSONException e) {
				return;
			}
		}
	};

	/**
	 * Converts the JSON into a message tagged chat type 2, the same tag CLOSEROOM notices get, and
	 * forwards it.
	 */
	private void callReceiveChatMessageNotice(JSONObject jsonObject) {
		PolyvChatMessage polyvChatMessage = PolyvChatMessage.fromJsonObject(jsonObject);
		polyvChatMessage.setChatType(2);
		callReceiveChatMessageNotice(polyvChatMessage);
	}

	private void callConnectStatus(ConnectStatus connectStatus) {
		if (chatManagerListener != null) {
			chatManagerListener.connectStatus(connectStatus);
		}
	}

	private void callReceiveChatMessage(PolyvChatMessage polyvChatMessage) {
		// Ordinary chat messages without values are dropped. Notices are forwarded without this
		// check.
		if (chatManagerListener == null || polyvChatMessage.getValues() == null) {
			return;
		}
		chatManagerListener.receiveChatMessage(polyvChatMessage);
	}

	private void callReceiveChatMessageNotice(PolyvChatMessage polyvChatMessage) {
		if (chatManagerListener != null) {
			chatManagerListener.receiveChatMessage(polyvChatMessage);
		}
	}

	/**
	 * connectStatus can be called on the caller's thread, the Handler thread or a socket.io event
	 * thread, so implementations cannot count on one thread.
	 */
	public interface ChatManagerListener {
		/**
		 * 获取聊天连接状态
		 *
		 * @param connectStatus
		 */
		void connectStatus(ConnectStatus connectStatus);

		/**
		 * 获取接收消息
		 *
		 * @param msg
		 */
		void receiveChatMessage(PolyvChatMessage msg);
	}

	@Override
	public void setOnChatManagerListener(PolyvChatManager.ChatManagerListener chatManagerListener) {
		// Only one listener is held: a new one replaces the old one, and null silences every
		// callback.
		this.chatManagerListener = chatManagerListener;
	}

	/**
	 * Each constant starts with its Chinese label. Failure and validation reasons overwrite
	 * DISCONNECT's text, and that text is kept for later reports.
	 */
	public enum ConnectStatus {

		/**
		 * 未连接状态
		 */
		DISCONNECT("未连接"),

		/**
		 * 正在登录
		 */
		LOGINING("登录中"),

		/**
		 * 登录成功
		 */
		LOGINSUCCESS("登录成功"),

		/**
		 * 重连中
		 */
		RECONNECTING("重连中"),

		/**
		 * 重连成功
		 */
		RECONNECTSUCCESS("重连成功");

		private String describe;

		private ConnectStatus(String describe) {
			this.describe = describe;
		}

		public String getDescribe() {
			return describe;
		}

		public void setDescribe(String describe) {
			this.describe = describe;
		}

	}

}
