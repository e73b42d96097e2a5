package com.easefun.polyvsdk.rtmp.sopcast.camera;

/**
 * Stand-in for the streaming SDK's description of the open camera (the SDK is not served).
 * cameraFacing is 1 for the front camera and 2 for the back one.
 */
public class CameraData {
    public int cameraWidth;
    public int cameraHeight;
    public int cameraFacing;
}
