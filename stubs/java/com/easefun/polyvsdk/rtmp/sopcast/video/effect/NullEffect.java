package com.easefun.polyvsdk.rtmp.sopcast.video.effect;

import android.content.Context;

/**
 * Stand-in for the streaming SDK's plain (no filter) effect (the SDK is not served).
 */
public class NullEffect extends Effect {
    public NullEffect(Context context) {
        super(context);
    }
}
