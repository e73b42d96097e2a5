package com.easefun.polyvsdk.rtmp.chat;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the streaming SDK's chat message (the SDK is not served): a message to send, made
 * from its text, or one read from the chat server's message JSON ("values" holds the text,
 * "value"."closed" whether a CLOSEROOM closes the room). Its time, send state and chat type are
 * read by no one, so they are not kept.
 */
public class PolyvChatMessage {
    private String[] values;
    private Value value;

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
        return message;
    }

    public static void resetLastTime() {
    }

    public String[] getValues() {
        return values;
    }

    public Value getValue() {
        return value;
    }

    public void setTime(long time) {
    }

    public void setSendSuccess(boolean sendSuccess) {
    }

    public void setChatType(int chatType) {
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
