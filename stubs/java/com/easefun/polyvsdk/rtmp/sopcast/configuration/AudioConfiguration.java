package com.easefun.polyvsdk.rtmp.sopcast.configuration;

/**
 * Stand-in for the streaming SDK's audio settings (the SDK is not served). No audio is captured,
 * so nothing reads them.
 */
public class AudioConfiguration {

    public static class Builder {
        public Builder setBps(int minBps, int maxBps) {
            return this;
        }

        public Builder setFrequency(int frequency) {
            return this;
        }

        public AudioConfiguration build() {
            return new AudioConfiguration();
        }
    }
}
