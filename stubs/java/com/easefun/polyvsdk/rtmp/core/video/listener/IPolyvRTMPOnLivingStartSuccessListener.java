package com.easefun.polyvsdk.rtmp.core.video.listener;

/**
 * Stand-in for the streaming SDK's listener of the same name (the SDK is not served), written
 * from the callOn… method of PolyvRTMPBaseView that calls it.
 */
public interface IPolyvRTMPOnLivingStartSuccessListener {
    void onLivingStartSuccess();
}
