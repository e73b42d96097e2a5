/*
 * Process-wide, lazily created singleton that holds the SDK name and version strings and starts
 * CrashReport crash reporting for the SDK.
 */
package com.easefun.polyvsdk.rtmp.core;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class PolyvRTMPSDKClient {
    public static final String POLYV_RTMP_ANDROID_VERSION = "2.0.0-20180912";
    public static final String POLYV_RTMP_ANDROID_SDK_NAME = "polyv-android-rtmp-sdk";
    /**
     * Name and version joined with no separator.
     */
    public static final String POLYV_RTMP_ANDROID_SDK = POLYV_RTMP_ANDROID_SDK_NAME + POLYV_RTMP_ANDROID_VERSION;
    private static final String TAG = PolyvRTMPSDKClient.class.getSimpleName();
    private static PolyvRTMPSDKClient instance = null;

    //腾讯bugly
    private static final String BUGLY_APPID="YOUR_BUGLY_APP_ID";

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized PolyvRTMPSDKClient getInstance() {
        if (instance == null) {
            instance = new PolyvRTMPSDKClient();
        }
        return instance;
    }

    /**
     * Starts CrashReport with BUGLY_APPID and tags reports with the SDK string under the key
     * PolyvAndroidRTMPSDK.
     */
    public void initCrashReport(Context context) {
        CrashReport.initCrashReport(context, BUGLY_APPID, false);
        CrashReport.putUserData(context, "PolyvAndroidRTMPSDK", PolyvRTMPSDKClient.POLYV_RTMP_ANDROID_SDK);
    }

    public void crashReportSetUserId(String userId){
        CrashReport.setUserId(userId);
    }
}
