/*
 * Concrete view that gets every CameraLivingControl method from CameraLivingBaseView. It adds only
 * the three standard view constructors, so it can be created in code or from XML.
 */
package com.easefun.polyvsdk.rtmp.core.video;

import android.content.Context;
import android.util.AttributeSet;

import com.easefun.polyvsdk.rtmp.sopcast.ui.CameraLivingBaseView;

class CameraLivingView extends CameraLivingBaseView implements CameraLivingControl {
    public CameraLivingView(Context context) {
        super(context);
    }

    public CameraLivingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraLivingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
