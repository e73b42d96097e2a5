/*
 * Names the two screen orientations as ints, 0 for landscape and 1 for portrait. The source-only
 * IntDef lets lint flag other values.
 */
package com.easefun.polyvsdk.rtmp.core.video;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PolyvRTMPOrientation {

    @IntDef({SCREEN_ORIENTATION_PORTRAIT, SCREEN_ORIENTATION_LANDSCAPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrientationType {}

    public static final int SCREEN_ORIENTATION_LANDSCAPE = 0; //横屏
    public static final int SCREEN_ORIENTATION_PORTRAIT = 1; //竖屏

}
