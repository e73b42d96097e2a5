package com.easefun.polyvsdk.rtmp.sopcast.audio;

/**
 * Stand-in for the streaming SDK's audio denoise hook (the SDK is not served): the recorder hands
 * each captured PCM frame here and sends what comes back.
 */
public interface AudioDenoiseListener {
    byte[] onDenoise(byte[] sourceData);
}
