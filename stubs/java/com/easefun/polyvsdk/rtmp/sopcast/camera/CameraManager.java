package com.easefun.polyvsdk.rtmp.sopcast.camera;

import com.easefun.polyvsdk.rtmp.sopcast.configuration.CameraConfiguration;

/**
 * Stand-in for the streaming SDK's camera device (the SDK is not served): a plain camera that
 * "opens" at the configured preview size and facing, and switches between front and back.
 */
public class CameraManager {
    private static final CameraManager instance = new CameraManager();
    private CameraData cameraData;
    private boolean landscape;

    public static CameraManager getInstance() {
        return instance;
    }

    public CameraData getCameraData() {
        return cameraData;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void open(CameraConfiguration configuration) {
        CameraData data = new CameraData();
        data.cameraWidth = configuration.width;
        data.cameraHeight = configuration.height;
        data.cameraFacing = configuration.facing == CameraConfiguration.Facing.BACK ? 2 : 1;
        landscape = configuration.orientation == CameraConfiguration.Orientation.LANDSCAPE;
        cameraData = data;
    }

    public void switchCamera() {
        cameraData.cameraFacing = cameraData.cameraFacing == 2 ? 1 : 2;
    }

    public void release() {
        cameraData = null;
    }
}
