package com.easefun.polyvsdk.rtmp.chat.util;

import com.easefun.polyvsdk.rtmp.core.util.PolyvRTMPSDKUtil;

/**
 * Stand-in for the streaming SDK's chat MD5 helper (the SDK is not served): the MD5 hex of the
 * text.
 */
public class Md5Util {
    public static String getMd5(String text) {
        return PolyvRTMPSDKUtil.MD5(text);
    }
}
