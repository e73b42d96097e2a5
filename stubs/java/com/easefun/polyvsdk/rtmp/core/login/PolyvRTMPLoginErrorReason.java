package com.easefun.polyvsdk.rtmp.core.login;

/**
 * Stand-in for the streaming SDK's login failure (the SDK is not served): the failure code that
 * PolyvRTMPLoginTask and PolyvRTMPLoginVerify give (1 empty status, 2 refused by the server with
 * its message, 4 no push url or stream, 5 no channel id, 6 no password, 8 no answer).
 */
public class PolyvRTMPLoginErrorReason {
    private final int type;
    private String msg = "";

    public PolyvRTMPLoginErrorReason(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
