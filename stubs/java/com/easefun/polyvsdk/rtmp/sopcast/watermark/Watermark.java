package com.easefun.polyvsdk.rtmp.sopcast.watermark;

/**
 * Stand-in for the streaming SDK's watermark (the SDK is not served): only its type is used.
 */
public class Watermark {
}
