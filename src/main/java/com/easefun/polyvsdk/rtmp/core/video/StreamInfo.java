package com.easefun.polyvsdk.rtmp.core.video;

/**
 * The channel, app id, app secret and stream of a push are fixed at construction. Only the session id
 * can change afterwards.
 */
class StreamInfo {
    /**
     * Starts out empty rather than null, so getSessionId never returns null until setSessionId
     * passes null in.
     */
    private String sessionId = "";
    private final String channelId;
    private final String appId;
    private final String appSecret;
    private final String stream;

    StreamInfo(String channelId, String appId, String appSecret, String stream) {
        this.channelId = channelId;
        this.appId = appId;
        this.appSecret = appSecret;
        this.stream = stream;
    }

    void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    String getSessionId() {
        return sessionId;
    }

    String getChannelId() {
        return channelId;
    }

    String getAppId() {
        return appId;
    }

    String getAppSecret() {
        return appSecret;
    }

    String getStream() {
        return stream;
    }
}
