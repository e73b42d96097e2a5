package com.easefun.polyvsdk.rtmp.core.video;

/**
 * Stand-in for the streaming SDK's video size of a quality preset (the SDK is not served).
 */
class Resolution {
    private final int width;
    private final int height;

    Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }
}
