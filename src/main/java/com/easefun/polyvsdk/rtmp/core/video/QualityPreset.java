/*
 * Bundles the encoding settings for one quality level: video resolution, frame rate, a starting
 * video bitrate with its lower and upper bounds, the audio sample rate, and two audio bitrates.
 * The constructor is private, so instances come only from forDefinition. Every field is final, so
 * a preset cannot change after it is built.
 */
package com.easefun.polyvsdk.rtmp.core.video;

class QualityPreset {
    private final Resolution resolution;
    private final int frameRate;
    private final int videoBitrate;
    private final int minVideoBitrate;
    private final int maxVideoBitrate;

    private final int audioSampleRate;
    private final int audioBitrate;
    private final int audioMaxBitrate;

    private QualityPreset(
            Resolution resolution,
            int frameRate,
            int videoBitrate,
            int minVideoBitrate,
            int maxVideoBitrate,
            int audioSampleRate,
            int audioBitrate,
            int audioMaxBitrate
    ) {
        this.resolution = resolution;
        this.frameRate = frameRate;
        this.videoBitrate = videoBitrate;
        this.minVideoBitrate = minVideoBitrate;
        this.maxVideoBitrate = maxVideoBitrate;
        this.audioSampleRate = audioSampleRate;
        this.audioBitrate = audioBitrate;
        this.audioMaxBitrate = audioMaxBitrate;
    }

    Resolution getResolution() {
        return resolution;
    }

    int getFrameRate() {
        return frameRate;
    }

    int getVideoBitrate() {
        return videoBitrate;
    }

    int getMinVideoBitrate() {
        return minVideoBitrate;
    }

    int getMaxVideoBitrate() {
        return maxVideoBitrate;
    }

    int getAudioSampleRate() {
        return audioSampleRate;
    }

    int getAudioBitrate() {
        return audioBitrate;
    }

    int getAudioMaxBitrate() {
        return audioMaxBitrate;
    }

    /**
     * CHAO_QING gives 1280x720 at 900, bounded by 700 and 1200, with 44100 audio at 64. GAO_QING
     * gives 960x540 at 600, bounded by 400 and 800, with 44100 audio at 32. Units are not stated
     * in this class.
     */
    static QualityPreset forDefinition(@PolyvRTMPDefinition.Definition int definition) {
        switch (definition) {
            case PolyvRTMPDefinition.CHAO_QING: // 超清
                return new QualityPreset(new Resolution(1280, 720), 25, 900, 700, 1200, 44100, 64, 64);
            case PolyvRTMPDefinition.GAO_QING: // 高清
                return new QualityPreset(new Resolution(960, 540), 25, 600, 400, 800, 44100, 32, 32);
            // Any value other than 3 or 2 lands here, including LIU_CHANGE and out-of-range ints
            // such as 0. The result is 640x360 with the starting, minimum and maximum video
            // bitrate all set to 300, which leaves the bitrate no room to adapt, plus a 16000
            // sample rate.
            default: // 流畅
                return new QualityPreset(new Resolution(640, 360), 25, 300, 300, 300, 16000, 32, 32);
        }
    }
}
