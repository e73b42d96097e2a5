package com.easefun.polyvsdk.rtmp.core.userinterface.entity;

/**
 * Stand-in for the streaming SDK's chat room user (the SDK is not served): one entry of the
 * online user list; only its user id is read.
 */
public class PolyvUser {
    private final String userId;

    public PolyvUser(String clientIp, String nick, String pic, String roomId, String uid, String userId, String userType) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
