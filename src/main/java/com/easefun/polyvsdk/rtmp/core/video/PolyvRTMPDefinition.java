/*
 * Names the three quality levels as int constants 1 to 3. The source-only IntDef lets lint flag
 * other ints passed where a Definition is expected.
 */
package com.easefun.polyvsdk.rtmp.core.video;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PolyvRTMPDefinition {

    @IntDef({LIU_CHANGE, GAO_QING, CHAO_QING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Definition {}

    public static final int LIU_CHANGE = 1; //流畅<br/>
    public static final int GAO_QING = 2; //高清<br/>
    public static final int CHAO_QING = 3; //超清<br/>

}
