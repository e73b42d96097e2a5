/*
 * Deprecated video preview view with no behaviour of its own: each of its three constructors
 * passes its arguments unchanged to the matching PolyvRTMPView constructor.
 */
package com.easefun.polyvrtmp;

import android.content.Context;
import android.util.AttributeSet;

import com.easefun.polyvsdk.rtmp.core.video.PolyvRTMPView;

/**
 * 视频预览控件
 */
@Deprecated
public class MixCapturePreView extends PolyvRTMPView {

    public MixCapturePreView(Context context) {
        super(context);
    }

    public MixCapturePreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MixCapturePreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
