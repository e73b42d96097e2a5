package com.easefun.polyvsdk.rtmp.sopcast.camera;

/**
 * Stand-in for the streaming SDK's camera callbacks (the SDK is not served).
 */
public interface CameraOpenListener {
    void onOpenSuccess();

    void onOpenFail(int error);

    void onCameraChange();
}
