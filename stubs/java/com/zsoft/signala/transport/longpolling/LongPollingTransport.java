package com.zsoft.signala.transport.longpolling;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for SignalA's (com.zsoft.signala, a SignalR client no registry serves) long-polling
 * transport: the requests of the classic SignalR protocol (negotiate, connect, poll, send, abort)
 * to {url}/signalr/, each answered with a JSON object.
 */
public class LongPollingTransport {

    /** GET (body null) or POST (form body) {base}/signalr/{command}?{query}; the reply's JSON. */
    public JSONObject request(String base, String command, String query, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/signalr/" + command + "?" + query).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(115000);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
        }
        if (connection.getResponseCode() != 200) {
            throw new Exception(command + ": HTTP " + connection.getResponseCode());
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        String text = bytes.toString("UTF-8").trim();
        return text.isEmpty() ? new JSONObject() : new JSONObject(text);
    }

    public static String encode(String value) throws Exception {
        return URLEncoder.encode(value, "UTF-8");
    }
}
