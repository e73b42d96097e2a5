/*
 * Declares the package-private set of camera live-push operations: setting the packer, sender,
 * configurations and listeners; the start, stop, pause and resume lifecycle; muting; camera,
 * focus, torch and aspect controls; picture capture; and release. One side implements these
 * operations, and another side only forwards each call to an implementation. Declaring them in one
 * interface lets callers in this package reach either side the same way. The interface fixes no
 * call order; that is left to the implementation.
 */
package com.easefun.polyvsdk.rtmp.core.video;

import com.easefun.polyvsdk.rtmp.sopcast.audio.AudioDenoiseListener;
import com.easefun.polyvsdk.rtmp.sopcast.camera.CameraData;
import com.easefun.polyvsdk.rtmp.sopcast.camera.CameraOpenListener;
import com.easefun.polyvsdk.rtmp.sopcast.camera.focus.FocusPieRing;
import com.easefun.polyvsdk.rtmp.sopcast.configuration.AudioConfiguration;
import com.easefun.polyvsdk.rtmp.sopcast.configuration.CameraConfiguration;
import com.easefun.polyvsdk.rtmp.sopcast.configuration.VideoConfiguration;
import com.easefun.polyvsdk.rtmp.sopcast.stream.packer.Packer;
import com.easefun.polyvsdk.rtmp.sopcast.stream.sender.Sender;
import com.easefun.polyvsdk.rtmp.sopcast.ui.CameraLivingBaseView;
import com.easefun.polyvsdk.rtmp.sopcast.video.TakePictureListener;
import com.easefun.polyvsdk.rtmp.sopcast.video.effect.Effect;
import com.easefun.polyvsdk.rtmp.sopcast.watermark.Watermark;

/**
 * Package-private, so only types in this package use it. CameraLivingView satisfies it entirely
 * with methods inherited from CameraLivingBaseView, and CameraLivingFrameLayout passes every call
 * on to one instance of it.
 */
interface CameraLivingControl {
    void init();

    void setLivingStartListener(CameraLivingBaseView.LivingStartListener livingStartListener);

    void setPacker(Packer packer);

    void setSender(Sender sender);

    void setVideoConfiguration(VideoConfiguration videoConfiguration);

    void setCameraConfiguration(CameraConfiguration cameraConfiguration);

    void setAudioConfiguration(AudioConfiguration audioConfiguration);

    void start();

    void stop();

    void pause();

    void resume();

    void mute(boolean isMute);

    boolean isMute();

    void setOnAudioDenoiseListener(AudioDenoiseListener audioDenoiseListener);

    void setEffect(Effect effect);

    void setWatermark(Watermark watermark);

    /**
     * The only setter that returns a value. The forwarding layout hands the boolean back
     * unchanged, so its meaning is decided by the implementing view.
     */
    boolean setVideoBps(int bps);

    void setCameraOpenListener(CameraOpenListener cameraOpenListener);

    void switchCamera();

    CameraData getCameraData();

    void switchFocusMode();

    void switchTorch();

    void setFocusPieRing(FocusPieRing focusPieView);

    void setAspectRatio(int aspectRatio);

    void takePicture();

    void setTakePictureListener(TakePictureListener takePictureListener);

    void release();
}
