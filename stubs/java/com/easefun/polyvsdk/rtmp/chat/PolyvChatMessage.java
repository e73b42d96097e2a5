package com.easefun.polyvsdk.rtmp.chat;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the streaming SDK's chat message (the SDK is not served): a message to send, made
 * from its text, or one read from the chat server's message JSON ("values" holds the text,
 * "value"."closed" whether a CLOSEROOM closes the room, "time" when it was sent).
 */
public class PolyvChatMessage {
    /** Time of the last message sent or received in this chat session. */
    private static long lastTime;
    private String[] values;
    private Value value;
    private long time;
    private boolean sendSuccess;
    private int chatType;

    public PolyvChatMessage(String text) {
        values = new String[]{text};
    }

    private PolyvChatMessage() {
    }

    public static PolyvChatMessage fromJsonObject(JSONObject jsonObject) {
        PolyvChatMessage message = new PolyvChatMessage();
        JSONArray valuesArray = jsonObject.optJSONArray("values");
        if (valuesArray != null) {
            message.values = new String[valuesArray.length()];
            for (int i = 0; i < valuesArray.length(); i++) {
                message.values[i] = valuesArray.optString(i);
            }
        }
        JSONObject valueObject = jsonObject.optJSONObject("value");
        message.value = new Value(valueObject != null && valueObject.optBoolean("closed"));
        message.setTime(jsonObject.optLong("time"));
        return message;
    }

    public static void resetLastTime() {
        lastTime = 0;
    }

    public String[] getValues() {
        return values;
    }

    public Value getValue() {
        return value;
    }

    public void setTime(long time) {
        this.time = time;
        lastTime = time;
    }

    public void setSendSuccess(boolean sendSuccess) {
        this.sendSuccess = sendSuccess;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    /** The "value" object of a room notice. */
    public static class Value {
        private final boolean closed;

        Value(boolean closed) {
            this.closed = closed;
        }

        public boolean isClosed() {
            return closed;
        }
    }
}
