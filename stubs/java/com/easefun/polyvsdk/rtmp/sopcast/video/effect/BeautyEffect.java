package com.easefun.polyvsdk.rtmp.sopcast.video.effect;

import android.content.Context;

/**
 * Stand-in for the streaming SDK's skin-smoothing effect (the SDK is not served).
 */
public class BeautyEffect extends Effect {
    public BeautyEffect(Context context) {
        super(context);
    }
}
