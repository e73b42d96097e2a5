package com.easefun.polyvsdk.rtmp.core.vo;

/**
 * Stand-in for the streaming SDK's publish information (the SDK is not served): what a teacher
 * login returns, the RTMP url and stream to push to, the room's preview, nickname and avatar, and
 * the app id and secret that sign the chat and session requests.
 */
public class PolyvPublishVO {
    private final String url;
    private final String streamId;
    private final boolean isNgbEnabled;
    private String preview;
    private String nickname;
    private String avatar;
    private String appId;
    private String appSecret;

    public PolyvPublishVO(String url, String host, String channelId, String streamId, boolean isNgbEnabled, String urlBak) {
        this.url = url;
        this.streamId = streamId;
        this.isNgbEnabled = isNgbEnabled;
    }

    public String getUrl() {
        return url;
    }

    public String getPublishName() {
        return streamId;
    }

    public boolean isNgbEnabled() {
        return isNgbEnabled;
    }

    public String[] getInfoArr() {
        return new String[]{preview, nickname, avatar};
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }
}
