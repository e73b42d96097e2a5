/*
 * Compile-time constants for the streaming screen: filter and debug switches both set to false,
 * portrait screen orientation, and the hint shown when the encoding orientation changes.
 */
package com.nortatia.educationlive.teacherUI.qiniustream;

import android.content.res.Configuration;

public class Config {
    public static final boolean FILTER_ENABLED = false;
    public static final boolean DEBUG_MODE = false;

    public static final int SCREEN_ORIENTATION = Configuration.ORIENTATION_PORTRAIT;
    public static final String HINT_ENCODING_ORIENTATION_CHANGED = "Encoding orientation had been changed. " +
            "Stop streaming first and restart streaming will take effect";
}
