/*
 * Names the three preview scaling modes as ints 0 to 2, matching the values documented for
 * setRenderScreenSize. The source-only IntDef lets lint flag any other int.
 */
package com.easefun.polyvsdk.rtmp.core.video;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PolyvRTMPRenderScreenSize {

    @IntDef({AR_ASPECT_WRAP_CONTENT, AR_ASPECT_FILL_PARENT, AR_ASPECT_FIT_PARENT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AspectRatioType {}

    public static final int AR_ASPECT_FIT_PARENT = 0; //自适应原视频缩放大小比例 <br/>
    public static final int AR_ASPECT_FILL_PARENT = 1; //充满父类缩放大小比例 <br/>
    public static final int AR_ASPECT_WRAP_CONTENT = 2; //将视频按照原始大小比例显示视频<br/>

}
