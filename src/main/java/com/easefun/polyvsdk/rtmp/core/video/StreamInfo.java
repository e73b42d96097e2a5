package com.easefun.polyvsdk.rtmp.core.video;

/**
 * Stream address parts are fixed at construction. Only the session id can change afterwards.
 */
class StreamInfo {
    /**
     * Starts out empty rather than null, so getSessionId never returns null until setSessionId
     * passes null in.
     */
    private String sessionId = "";
    private final String rtmpUrl;
    private final String streamName;
    private final String appName;
    private final String playPath;

    StreamInfo(String rtmpUrl, String streamName, String appName, String playPath) {
        this.rtmpUrl = rtmpUrl;
        this.streamName = streamName;
        this.appName = appName;
        this.playPath = playPath;
    }

    void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    String getSessionId() {
        return sessionId;
    }

    String getRtmpUrl() {
        return rtmpUrl;
    }

    String getStreamName() {
        return streamName;
    }

    String getAppName() {
        return appName;
    }

    String getPlayPath() {
        return playPath;
    }
}
