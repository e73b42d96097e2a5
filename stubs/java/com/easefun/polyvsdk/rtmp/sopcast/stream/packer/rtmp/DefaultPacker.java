package com.easefun.polyvsdk.rtmp.sopcast.stream.packer.rtmp;

import com.easefun.polyvsdk.rtmp.sopcast.stream.packer.Packer;

/**
 * Stand-in for the streaming SDK's FLV packer (the SDK is not served): there are no frames to
 * pack.
 */
public class DefaultPacker implements Packer {
    public void init(int sampleRate, int sampleSize, boolean stereo) {
    }
}
