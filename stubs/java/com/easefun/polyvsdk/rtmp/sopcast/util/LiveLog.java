package com.easefun.polyvsdk.rtmp.sopcast.util;

import android.util.Log;

/**
 * Stand-in for the streaming SDK's switchable debug log (the SDK is not served).
 */
public class LiveLog {
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        LiveLog.enabled = enabled;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
