/*
 * Hub proxies can only be made while the state is Disconnected, and the hub names registered then
 * make up the connectionData sent on every request; Stop clears the token, so the polling loop
 * leaves after its current poll, and a failure reaches OnError only while its connection token is
 * still the current one.
 */
package com.zsoft.signala.hubs;

import android.content.Context;
import android.content.OperationApplicationException;
import android.os.Handler;
import android.os.Looper;

import com.zsoft.signala.ConnectionState;
import com.zsoft.signala.transport.StateBase;
import com.zsoft.signala.transport.longpolling.LongPollingTransport;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for SignalA's (com.zsoft.signala, a SignalR client no registry serves) hub connection
 * over long polling: Start negotiates a connection token at {url}/signalr/negotiate, connects, and
 * then polls on a background thread, handing each hub event ({"H":hub,"M":event,"A":args} in the
 * reply's "M" list) to the proxy's handler; Invoke posts {"H","M","A","I"} to send, and the reply
 * ("R" result or "E" error) answers the call. Names match without regard to case. States, events
 * and answers are delivered on the main thread.
 */
public abstract class HubConnection {
    private final String url;
    private final LongPollingTransport transport;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "signala-send");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, Map<String, HubOnDataCallback>> hubs = new HashMap<>();
    private ConnectionState state = ConnectionState.Disconnected;
    private volatile String token;
    private int callId;

    public HubConnection(String url, Context context, LongPollingTransport transport) {
        this.url = url;
        this.transport = transport;
    }

    public abstract void OnStateChanged(StateBase oldState, StateBase newState);

    public abstract void OnError(Exception exception);

    public IHubProxy CreateHubProxy(String hubName) throws OperationApplicationException {
        if (state != ConnectionState.Disconnected) {
            throw new OperationApplicationException("A hub proxy must be created before Start");
        }
        String hub = hubName.toLowerCase();
        Map<String, HubOnDataCallback> handlers = new HashMap<>();
        hubs.put(hub, handlers);
        return new IHubProxy() {
            @Override
            public void On(String eventName, HubOnDataCallback callback) {
                handlers.put(eventName.toLowerCase(), callback);
            }

            @Override
            public void Invoke(String method, JSONArray args, HubInvokeCallback callback) {
                String connection = token;
                String id = String.valueOf(callId++);
                sender.execute(() -> {
                    try {
                        if (connection == null) {
                            throw new IllegalStateException("Not connected");
                        }
                        JSONObject call = new JSONObject().put("H", hub).put("M", method).put("A", args).put("I", id);
                        JSONObject reply = transport.request(url, "send", query(connection), "data=" + LongPollingTransport.encode(call.toString()));
                        if (reply.has("E")) {
                            main.post(() -> callback.OnError(new Exception(reply.optString("E"))));
                        } else {
                            main.post(() -> callback.OnResult(true, reply.optString("R")));
                        }
                    } catch (Exception e) {
                        main.post(() -> callback.OnError(e));
                    }
                });
            }
        };
    }

    public void Start() {
        setState(ConnectionState.Connecting);
        Thread thread = new Thread(this::run, "signala-longpolling");
        thread.setDaemon(true);
        thread.start();
    }

    public void Stop() {
        String connection = token;
        token = null;
        if (connection != null) {
            sender.execute(() -> {
                try {
                    transport.request(url, "abort", query(connection), "");
                } catch (Exception ignored) {
                    // the connection ends either way
                }
            });
        }
        setState(ConnectionState.Disconnected);
    }

    private void run() {
        String connection = null;
        try {
            JSONObject negotiated = transport.request(url, "negotiate", "clientProtocol=1.3&connectionData=" + connectionData(), null);
            connection = token = negotiated.getString("ConnectionToken");
            JSONObject reply = transport.request(url, "connect", query(connection), null);
            main.post(() -> setState(ConnectionState.Connected));
            String cursor = "";
            while (connection.equals(token)) {
                cursor = reply.optString("C", cursor);
                dispatch(reply.optJSONArray("M"));
                reply = transport.request(url, "poll", query(connection) + "&messageId=" + LongPollingTransport.encode(cursor), "");
            }
        } catch (Exception e) {
            if (connection == null || connection.equals(token)) {
                token = null;
                main.post(() -> {
                    OnError(e);
                    setState(ConnectionState.Disconnected);
                });
            }
        }
    }

    private void dispatch(JSONArray messages) {
        for (int i = 0; messages != null && i < messages.length(); i++) {
            JSONObject message = messages.optJSONObject(i);
            Map<String, HubOnDataCallback> handlers = message == null ? null : hubs.get(message.optString("H").toLowerCase());
            HubOnDataCallback callback = handlers == null ? null : handlers.get(message.optString("M").toLowerCase());
            if (callback != null) {
                JSONArray args = message.optJSONArray("A") == null ? new JSONArray() : message.optJSONArray("A");
                main.post(() -> callback.OnReceived(args));
            }
        }
    }

    private void setState(ConnectionState newState) {
        if (state != newState) {
            StateBase oldState = new StateBase(state);
            state = newState;
            OnStateChanged(oldState, new StateBase(newState));
        }
    }

    private String query(String connection) throws Exception {
        return "transport=longPolling&clientProtocol=1.3&connectionToken=" + LongPollingTransport.encode(connection)
                + "&connectionData=" + connectionData();
    }

    private String connectionData() throws Exception {
        JSONArray data = new JSONArray();
        for (String hub : hubs.keySet()) {
            data.put(new JSONObject().put("name", hub));
        }
        return LongPollingTransport.encode(data.toString());
    }
}
