/*
 * Puts a camera live-push control inside an Android FrameLayout. The layout holds one
 * CameraLivingControl delegate, and every interface method passes its arguments straight to that
 * delegate and returns its result unchanged. The delegate is not set by any constructor; it is
 * bound afterwards through initIPolyvCameraLivingView. A subclass must call that hook before
 * anything else, because until then the field is null and any forwarded call throws
 * NullPointerException. The layout keeps no other state, so pausing, muting or camera switching
 * are tracked only by the delegate.
 */
package com.easefun.polyvsdk.rtmp.core.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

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

class CameraLivingFrameLayout extends FrameLayout implements CameraLivingControl {
    /**
     * Starts null and is assigned only in initIPolyvCameraLivingView. No forwarding method checks
     * it for null, so the first forwarded call must come after that assignment.
     */
    private CameraLivingControl cameraLivingView = null;

    /**
     * The three constructors mirror FrameLayout's, so the layout can be built in code or inflated
     * from XML with or without a default style. None of them binds a delegate.
     */
    public CameraLivingFrameLayout(Context context) {
        super(context);
    }

    public CameraLivingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraLivingFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Protected hook that binds the delegate. Calling it again replaces the reference, so from
     * then on calls reach only the new delegate. Nothing is passed to or released on the old one.
     */
    protected void initIPolyvCameraLivingView(CameraLivingControl cameraLivingView) {
        this.cameraLivingView = cameraLivingView;
    }

    @Override
    public void init() {
        // Like every method below, this adds no checks or bookkeeping of its own. Call order and
        // state rules are whatever the delegate enforces.
        cameraLivingView.init();
    }

    @Override
    public void setLivingStartListener(CameraLivingBaseView.LivingStartListener livingStartListener) {
        cameraLivingView.setLivingStartListener(livingStartListener);
    }

    @Override
    public void setPacker(Packer packer) {
        cameraLivingView.setPacker(packer);
    }

    @Override
    public void setSender(Sender sender) {
        cameraLivingView.setSender(sender);
    }

    @Override
    public void setVideoConfiguration(VideoConfiguration videoConfiguration) {
        cameraLivingView.setVideoConfiguration(videoConfiguration);
    }

    @Override
    public void setCameraConfiguration(CameraConfiguration cameraConfiguration) {
        cameraLivingView.setCameraConfiguration(cameraConfiguration);
    }

    @Override
    public void setAudioConfiguration(AudioConfiguration audioConfiguration) {
        cameraLivingView.setAudioConfiguration(audioConfiguration);
    }

    @Override
    public void start() {
        cameraLivingView.start();
    }

    @Override
    public void stop() {
        cameraLivingView.stop();
    }

    @Override
    public void pause() {
        cameraLivingView.pause();
    }

    @Override
    public void resume() {
        cameraLivingView.resume();
    }

    @Override
    public void mute(boolean isMute) {
        cameraLivingView.mute(isMute);
    }

    @Override
    public boolean isMute() {
        return cameraLivingView.isMute();
    }

    @Override
    public void setOnAudioDenoiseListener(AudioDenoiseListener audioDenoiseListener) {
        cameraLivingView.setOnAudioDenoiseListener(audioDenoiseListener);
    }

    @Override
    public void setEffect(Effect effect) {
        cameraLivingView.setEffect(effect);
    }

    @Override
    public void setWatermark(Watermark watermark) {
        cameraLivingView.setWatermark(watermark);
    }

    @Override
    public boolean setVideoBps(int bps) {
        // Returns the delegate's boolean as is. No range check is applied to bps here, so zero or
        // negative values reach the delegate untouched.
        return cameraLivingView.setVideoBps(bps);
    }

    @Override
    public void setCameraOpenListener(CameraOpenListener cameraOpenListener) {
        cameraLivingView.setCameraOpenListener(cameraOpenListener);
    }

    @Override
    public void switchCamera() {
        cameraLivingView.switchCamera();
    }

    @Override
    public CameraData getCameraData() {
        // Returns exactly what the delegate returns, including null if the delegate gives null.
        return cameraLivingView.getCameraData();
    }

    @Override
    public void switchFocusMode() {
        cameraLivingView.switchFocusMode();
    }

    @Override
    public void switchTorch() {
        cameraLivingView.switchTorch();
    }

    @Override
    public void setFocusPieRing(FocusPieRing focusPieView) {
        cameraLivingView.setFocusPieRing(focusPieView);
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        cameraLivingView.setAspectRatio(aspectRatio);
    }

    @Override
    public void takePicture() {
        cameraLivingView.takePicture();
    }

    @Override
    public void setTakePictureListener(TakePictureListener takePictureListener) {
        cameraLivingView.setTakePictureListener(takePictureListener);
    }

    @Override
    public void release() {
        // Forwards release but keeps the reference, so the released delegate stays reachable from
        // this layout. Further forwarded calls still go to it.
        cameraLivingView.release();
    }
}
