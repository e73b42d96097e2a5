package com.easefun.polyvsdk.rtmp.sopcast.stream.sender;

/**
 * Stand-in for the streaming SDK's sender type (the SDK is not served): only its type is used.
 */
public interface Sender {
}
