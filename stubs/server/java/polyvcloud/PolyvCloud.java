package polyvcloud;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the live-streaming cloud that the com.easefun library calls, which can't be had
 * here. It runs on this machine and answers from what it is given: the channels (id and password)
 * it accepts, the title and viewing auth it is sent, the users who joined a chat room. HTTP:
 * teacher login, channel title and auth, online users, chat token, chat heartbeat and the live
 * session notify; socket.io (netty-socketio): the chat, relaying each message to the sockets in
 * its room. start() points the library's settings educationlive.polyv.server and
 * educationlive.polyv.chat at it; one runs per JVM.
 */
public class PolyvCloud {
    private static PolyvCloud running;

    private final Map<String, Channel> channels = new ConcurrentHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    /** Chat users by socket id: userId, nick, pic, roomId, uid, clientIp, userType. */
    private final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    private final Set<String> heartbeats = ConcurrentHashMap.newKeySet();
    private final HttpServer http;
    private final SocketIOServer chat;

    /** A channel that the cloud accepts, and what it was sent for it. */
    public static class Channel {
        public final String id;
        public final String password;
        public final String nickname;
        public final String appId;
        public final String appSecret;
        public volatile String title;
        public volatile String authType = "none";
        public volatile String authCode;
        public volatile String sessionId;

        Channel(String id, String password, String nickname) {
            this.id = id;
            this.password = password;
            this.nickname = nickname;
            appId = "app" + id;
            appSecret = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public static synchronized PolyvCloud start() throws IOException {
        if (running == null) {
            running = new PolyvCloud();
        }
        return running;
    }

    private PolyvCloud() throws IOException {
        // Both servers listen only on the loopback address, at ports the system picks on each
        // start, so only clients on this machine that read the settings written below can reach
        // them; the cloud this class stands for is a remote service.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        Configuration configuration = new Configuration();
        configuration.setHostname("127.0.0.1");
        try (ServerSocket free = new ServerSocket(0)) {
            configuration.setPort(free.getLocalPort());
        }
        configuration.setAuthorizationListener(data -> tokens.contains(data.getSingleUrlParam("token")));
        chat = new SocketIOServer(configuration);
        chat.addEventListener("message", String.class, (client, data, ack) -> onChatMessage(client, new JSONObject(data)));
        chat.addDisconnectListener(client -> users.remove(client.getSessionId().toString()));
        chat.start();
        System.setProperty("educationlive.polyv.server", "http://127.0.0.1:" + http.getAddress().getPort());
        System.setProperty("educationlive.polyv.chat", "http://127.0.0.1:" + configuration.getPort());
    }

    public Channel addChannel(String id, String password, String nickname) {
        Channel channel = new Channel(id, password, nickname);
        channels.put(id, channel);
        return channel;
    }

    /** Whether a heartbeat came from the chat socket of this user. */
    public boolean heardFrom(String userId) {
        return heartbeats.contains(userId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        int code = 200;
        String reply;
        try {
            if (path.equals("/api/v2/teacher_login.json")) {
                reply = login(form(body(exchange)));
            } else if (path.startsWith("/v1/channelSetting/")) {
                reply = setAuth(path.substring("/v1/channelSetting/".length()), form(body(exchange)));
            } else if (path.startsWith("/v1/channels/") && path.endsWith("/update")) {
                reply = updateTitle(path.substring("/v1/channels/".length(), path.length() - "/update".length()), form(body(exchange)));
            } else if (path.equals("/front/listUsers")) {
                reply = listUsers(query);
            } else if (path.equals("/live/watchtoken/get")) {
                reply = token(query);
            } else if (path.equals("/front/heartbeat")) {
                JSONObject user = users.get(String.valueOf(query.get("uid")));
                if (user != null) {
                    heartbeats.add(user.getString("userId"));
                }
                reply = user != null ? "success" : "unknown uid";
            } else if (path.equals("/api/v2/sdk_notify.json")) {
                reply = notifySession(query);
            } else {
                code = 404;
                reply = "not found";
            }
        } catch (JSONException e) {
            code = 500;
            reply = String.valueOf(e);
        }
        if (reply == null) {
            code = 403;
            reply = "refused";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Form: number, account, passwd = md5(password), sign = md5("live.polyv.net" + account + passwd + timestamp). */
    private String login(Map<String, String> form) throws JSONException {
        Channel channel = channels.get(String.valueOf(form.get("account")));
        String passwd = channel == null ? null : md5(channel.password);
        if (channel == null || !passwd.equals(form.get("passwd"))) {
            return new JSONObject().put("status", "error").put("msg", "wrong channel id or password").toString();
        }
        if (!md5("live.polyv.net" + channel.id + passwd + form.get("timestamp")).equals(form.get("sign"))) {
            return new JSONObject().put("status", "error").put("msg", "bad sign").toString();
        }
        // The answer is the same for every channel except for the stream name, the nickname and
        // the app keys: isNgbEnabled is always "N", and url always points at an RTMP address on
        // the loopback, where nothing in this class accepts a stream, unlike the cloud's own
        // ingest address.
        return new JSONObject().put("status", "ok").put("isNgbEnabled", "N")
                .put("url", "rtmp://127.0.0.1/live/").put("stream", channel.id)
                .put("nickname", channel.nickname).put("appId", channel.appId).put("appSecret", channel.appSecret).toString();
    }

    /** Form: authType, ptime, [authCode], [price], sign = MD5("APPCHANNELSETauthType=…channelId=…APPCHANNELSET"). */
    private String setAuth(String channelId, Map<String, String> form) throws JSONException {
        Channel channel = channels.get(channelId);
        String authType = form.get("authType");
        boolean signed = signed(channel, "authType=" + authType + "channelId=" + channelId, form);
        if (signed) {
            channel.authType = authType;
            channel.authCode = form.get("authCode");
        }
        return new JSONObject().put("status", signed ? "success" : "error").toString();
    }

    /** Form: ptime, name, sign = MD5("APPCHANNELSETchannelId=…name=…APPCHANNELSET"). */
    private String updateTitle(String channelId, Map<String, String> form) throws JSONException {
        Channel channel = channels.get(channelId);
        String name = form.get("name");
        boolean signed = signed(channel, "channelId=" + channelId + "name=" + name, form);
        if (signed) {
            channel.title = name;
        }
        return new JSONObject().put("status", signed ? "success" : "error").toString();
    }

    /** A channel the cloud has, and the form's sign is the upper-case MD5 of the keys between two "APPCHANNELSET". */
    private static boolean signed(Channel channel, String keys, Map<String, String> form) {
        return channel != null && md5("APPCHANNELSET" + keys + "APPCHANNELSET").toUpperCase().equals(form.get("sign"));
    }

    /** Query: roomId, page (from 1), len. */
    private String listUsers(Map<String, String> query) throws JSONException {
        List<JSONObject> inRoom = new ArrayList<>();
        for (JSONObject user : users.values()) {
            if (user.getString("roomId").equals(query.get("roomId"))) {
                inRoom.add(user);
            }
        }
        int len = Integer.parseInt(query.get("len"));
        int from = (Integer.parseInt(query.get("page")) - 1) * len;
        JSONArray userlist = new JSONArray();
        for (int i = Math.max(from, 0); i < Math.min(from + len, inRoom.size()); i++) {
            userlist.put(inRoom.get(i));
        }
        return new JSONObject().put("count", inRoom.size()).put("userlist", userlist).toString();
    }

    /** Query: appId, ts, sign = md5(appId + ts + appSecret). The reply body is the token. */
    private String token(Map<String, String> query) {
        for (Channel channel : channels.values()) {
            if (channel.appId.equals(query.get("appId"))
                    && md5(channel.appId + query.get("ts") + channel.appSecret).equals(query.get("sign"))) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                return token;
            }
        }
        return null;
    }

    /** Query: number, stream, timestamp, sessionId, appId, sign = sha256(appSecret + number + timestamp + appSecret). */
    private String notifySession(Map<String, String> query) {
        Channel channel = channels.get(String.valueOf(query.get("number")));
        if (channel == null || !channel.appId.equals(query.get("appId"))
                || !hex("SHA-256", channel.appSecret + channel.id + query.get("timestamp") + channel.appSecret).equals(query.get("sign"))) {
            return "0";
        }
        channel.sessionId = query.get("sessionId");
        return channel.sessionId;
    }

    /** LOGIN (values: nick, pic, userId) joins the room and is answered with onSliceID; SPEAK goes to the room. */
    private void onChatMessage(SocketIOClient client, JSONObject message) throws JSONException {
        String socketId = client.getSessionId().toString();
        JSONArray values = message.getJSONArray("values");
        if ("LOGIN".equals(message.optString("EVENT"))) {
            String roomId = message.getString("roomId");
            users.put(socketId, new JSONObject().put("nick", values.getString(0)).put("pic", values.getString(1))
                    .put("userId", values.getString(2)).put("roomId", roomId).put("uid", socketId)
                    .put("clientIp", client.getRemoteAddress().toString()).put("userType", ""));
            client.joinRoom(roomId);
            client.sendEvent("message", new JSONObject().put("EVENT", "onSliceID").toString());
        } else if ("SPEAK".equals(message.optString("EVENT")) && users.containsKey(socketId)) {
            JSONObject user = users.get(socketId);
            String speak = new JSONObject().put("EVENT", "SPEAK").put("values", values)
                    .put("user", new JSONObject().put("userId", user.getString("userId"))).toString();
            chat.getRoomOperations(user.getString("roomId")).sendEvent("message", speak);
        }
    }

    private static String body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /** A form body or query, its values URL-decoded. */
    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    private static String md5(String text) {
        return hex("MD5", text);
    }

    private static String hex(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
