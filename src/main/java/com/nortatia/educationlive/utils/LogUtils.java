package com.nortatia.educationlive.utils;

import android.util.Log;

/**
 * Error log shortcuts; without a tag the app's name is the tag.
 */
public class LogUtils {

    public static void e(String msg) {
        // One fixed tag lets all the app's logs be filtered together.
        Log.e("EducationLive", msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
