package com.easefun.polyvsdk.rtmp.core.userinterface.util;

import com.easefun.polyvsdk.rtmp.core.util.PolyvRTMPSDKUtil;

/**
 * Stand-in for the streaming SDK's request signature (the SDK is not served): the MD5 hex of the
 * signed text.
 */
public class PolyvSignUtil {
    public static String sign(String text) {
        return PolyvRTMPSDKUtil.MD5(text);
    }
}
