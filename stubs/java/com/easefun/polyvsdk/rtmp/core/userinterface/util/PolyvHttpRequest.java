package com.easefun.polyvsdk.rtmp.core.userinterface.util;

import com.easefun.polyvsdk.rtmp.chat.util.NetUtil;

/**
 * Stand-in for the streaming SDK's request helper (the SDK is not served): the same request as
 * the library's NetUtil, which does the work.
 */
public class PolyvHttpRequest {
    private final NetUtil netUtil;

    private PolyvHttpRequest(NetUtil netUtil) {
        this.netUtil = netUtil;
    }

    public static PolyvHttpRequest request(String url, String method, int maxConnectCount) {
        return new PolyvHttpRequest(NetUtil.with(url, method, maxConnectCount));
    }

    public static PolyvHttpRequest request(String url, String method, int maxConnectCount, boolean jsonFormat, boolean nullReturn) {
        return new PolyvHttpRequest(NetUtil.with(url, method, maxConnectCount, jsonFormat, nullReturn));
    }

    /** GET: the response body. */
    public String execute() {
        return netUtil.getData();
    }

    /** POST: sends the body, returns the response body. */
    public String send(String body) {
        return netUtil.getData(body);
    }
}
