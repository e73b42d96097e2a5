package com.easefun.polyvsdk.rtmp.sopcast.configuration;

/**
 * Stand-in for the streaming SDK's audio settings (the SDK is not served). Bitrates in kbps.
 */
public class AudioConfiguration {
    public final int minBps;
    public final int maxBps;
    public final int frequency;

    private AudioConfiguration(Builder builder) {
        minBps = builder.minBps;
        maxBps = builder.maxBps;
        frequency = builder.frequency;
    }

    public static class Builder {
        private int minBps = 32;
        private int maxBps = 64;
        private int frequency = 44100;

        public Builder setBps(int minBps, int maxBps) {
            this.minBps = minBps;
            this.maxBps = maxBps;
            return this;
        }

        public Builder setFrequency(int frequency) {
            this.frequency = frequency;
            return this;
        }

        public AudioConfiguration build() {
            return new AudioConfiguration(this);
        }
    }
}
