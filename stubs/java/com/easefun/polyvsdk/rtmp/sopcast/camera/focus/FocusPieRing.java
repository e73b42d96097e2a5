package com.easefun.polyvsdk.rtmp.sopcast.camera.focus;

/**
 * Stand-in for the streaming SDK's focus ring drawn over the preview (the SDK is not served): only
 * its type is used.
 */
public class FocusPieRing {
}
