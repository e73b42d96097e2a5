package com.easefun.polyvsdk.rtmp.sopcast.stream.packer;

/**
 * Stand-in for the streaming SDK's packer type, which wraps encoded frames for a sender (the SDK
 * is not served): only its type is used.
 */
public interface Packer {
}
