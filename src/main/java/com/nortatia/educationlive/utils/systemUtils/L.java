package com.nortatia.educationlive.utils.systemUtils;

import android.util.Log;

/**
 * Log shortcuts; without a tag the app's name is the tag. out() prints to standard output.
 */
public class L {
    /**
     * Tag for the one-argument methods; info has only the tagged form.
     */
    private static final String TAG = "EducationLive";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void out(String msg) {
        // Goes to standard output, not to the Android log under a tag.
        System.out.println(msg);
    }
}
