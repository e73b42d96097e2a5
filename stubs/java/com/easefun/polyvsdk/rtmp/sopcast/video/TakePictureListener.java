package com.easefun.polyvsdk.rtmp.sopcast.video;

import android.graphics.Bitmap;

/**
 * Stand-in for the streaming SDK's picture callback (the SDK is not served).
 */
public interface TakePictureListener {
    void onTakePicture(Bitmap bitmap);
}
