/*
 * Names the push strategies as ints. The IntDef is flagged, so lint also accepts bitwise
 * combinations such as DEFAULT | SESSION_ID, which is 3.
 */
package com.easefun.polyvsdk.rtmp.core.video;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PolyvRTMPStrategy {

    @IntDef(flag = true, value = {
            DEFAULT,
            SESSION_ID
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface RTMPStrategy {
    }

    public static final int DEFAULT = 1; //默认策略
    public static final int SESSION_ID = 2; //授权验证

}
