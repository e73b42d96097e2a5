package com.easefun.polyvsdk.rtmp.core.userinterface.entity;

/**
 * Stand-in for the streaming SDK's chat room user (the SDK is not served): one entry of the
 * online user list.
 */
public class PolyvUser {
    private final String clientIp;
    private final String nick;
    private final String pic;
    private final String roomId;
    private final String uid;
    private final String userId;
    private final String userType;

    public PolyvUser(String clientIp, String nick, String pic, String roomId, String uid, String userId, String userType) {
        this.clientIp = clientIp;
        this.nick = nick;
        this.pic = pic;
        this.roomId = roomId;
        this.uid = uid;
        this.userId = userId;
        this.userType = userType;
    }

    public String getUserId() {
        return userId;
    }
}
