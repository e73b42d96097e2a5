package com.easefun.polyvsdk.rtmp.sopcast.configuration;

/**
 * Stand-in for the streaming SDK's encoder settings (the SDK is not served). Bitrates in kbps,
 * gop in seconds between key frames.
 */
public class VideoConfiguration {
    public final int width;
    public final int height;
    public final int bps;
    public final int minBps;
    public final int maxBps;
    public final int gop;

    private VideoConfiguration(Builder builder) {
        width = builder.width;
        height = builder.height;
        bps = builder.bps;
        minBps = builder.minBps;
        maxBps = builder.maxBps;
        gop = 1;
    }

    public static class Builder {
        private int width = 640;
        private int height = 360;
        private int bps = 300;
        private int minBps = 300;
        private int maxBps = 300;

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setBps(int bps, int minBps, int maxBps) {
            this.bps = bps;
            this.minBps = minBps;
            this.maxBps = maxBps;
            return this;
        }

        public Builder setFps(int fps) {
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration(this);
        }
    }
}
