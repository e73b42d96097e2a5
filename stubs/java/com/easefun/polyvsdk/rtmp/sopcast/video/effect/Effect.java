package com.easefun.polyvsdk.rtmp.sopcast.video.effect;

import android.content.Context;

/**
 * Stand-in for the streaming SDK's preview filter (the SDK is not served): a renderer effect;
 * nothing is drawn.
 */
public class Effect {
    public Effect(Context context) {
    }
}
