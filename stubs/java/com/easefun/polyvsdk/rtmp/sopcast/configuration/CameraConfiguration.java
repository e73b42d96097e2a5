package com.easefun.polyvsdk.rtmp.sopcast.configuration;

/**
 * Stand-in for the streaming SDK's camera settings (the SDK is not served).
 */
public class CameraConfiguration {
    public enum Facing { BACK, FRONT }

    public enum Orientation { LANDSCAPE, PORTRAIT }

    public final int width;
    public final int height;
    public final Facing facing;
    public final Orientation orientation;

    private CameraConfiguration(Builder builder) {
        width = builder.width;
        height = builder.height;
        facing = builder.facing;
        orientation = builder.orientation;
    }

    public static class Builder {
        private int width = 640;
        private int height = 360;
        private Facing facing = Facing.BACK;
        private Orientation orientation = Orientation.PORTRAIT;

        public Builder setPreview(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setFacing(Facing facing) {
            this.facing = facing;
            return this;
        }

        public Builder setOrientation(Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setFps(int fps) {
            return this;
        }

        public CameraConfiguration build() {
            return new CameraConfiguration(this);
        }
    }
}
