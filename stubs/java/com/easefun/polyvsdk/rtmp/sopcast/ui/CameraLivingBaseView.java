/*
 * Calls to set the video or audio configuration, stop, pause, resume, set the effect, watermark,
 * focus ring, aspect ratio or denoise listener, and switch focus mode or torch do nothing in this
 * stub; setVideoBps always returns true; start never reports an error and stays silent unless a
 * listener, packer and sender are all set.
 */
package com.easefun.polyvsdk.rtmp.sopcast.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.easefun.polyvsdk.rtmp.sopcast.audio.AudioDenoiseListener;
import com.easefun.polyvsdk.rtmp.sopcast.camera.CameraData;
import com.easefun.polyvsdk.rtmp.sopcast.camera.CameraManager;
import com.easefun.polyvsdk.rtmp.sopcast.camera.CameraOpenListener;
import com.easefun.polyvsdk.rtmp.sopcast.camera.focus.FocusPieRing;
import com.easefun.polyvsdk.rtmp.sopcast.configuration.AudioConfiguration;
import com.easefun.polyvsdk.rtmp.sopcast.configuration.CameraConfiguration;
import com.easefun.polyvsdk.rtmp.sopcast.configuration.VideoConfiguration;
import com.easefun.polyvsdk.rtmp.sopcast.stream.packer.Packer;
import com.easefun.polyvsdk.rtmp.sopcast.stream.sender.Sender;
import com.easefun.polyvsdk.rtmp.sopcast.video.TakePictureListener;
import com.easefun.polyvsdk.rtmp.sopcast.video.effect.Effect;
import com.easefun.polyvsdk.rtmp.sopcast.watermark.Watermark;

/**
 * Stand-in for the streaming SDK's camera preview view (the SDK is not served), a device and a
 * renderer: after init the camera opens on the main thread at the configured preview size and
 * reports it; start reports the live start once a packer and a sender are set; switchCamera flips
 * the facing and reports it; takePicture hands back a blank picture of the preview size. Nothing
 * is captured, drawn, encoded or sent.
 */
public class CameraLivingBaseView extends View {
    public interface LivingStartListener {
        void onError(int error);

        void onSuccess();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraConfiguration cameraConfiguration;
    private CameraOpenListener cameraOpenListener;
    private LivingStartListener livingStartListener;
    private TakePictureListener takePictureListener;
    private Packer packer;
    private Sender sender;
    private boolean opened;
    private boolean mute;

    public CameraLivingBaseView(Context context) {
        super(context);
    }

    public CameraLivingBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraLivingBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init() {
        handler.post(() -> {
            if (cameraConfiguration != null && !opened) {
                opened = true;
                CameraManager.getInstance().open(cameraConfiguration);
                if (cameraOpenListener != null) {
                    cameraOpenListener.onOpenSuccess();
                }
            }
        });
    }

    public void setLivingStartListener(LivingStartListener livingStartListener) {
        this.livingStartListener = livingStartListener;
    }

    public void setPacker(Packer packer) {
        this.packer = packer;
    }

    public void setSender(Sender sender) {
        this.sender = sender;
    }

    public void setVideoConfiguration(VideoConfiguration videoConfiguration) {
    }

    public void setCameraConfiguration(CameraConfiguration cameraConfiguration) {
        this.cameraConfiguration = cameraConfiguration;
    }

    public void setAudioConfiguration(AudioConfiguration audioConfiguration) {
    }

    public void start() {
        if (livingStartListener != null && packer != null && sender != null) {
            livingStartListener.onSuccess();
        }
    }

    public void stop() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void mute(boolean isMute) {
        mute = isMute;
    }

    public boolean isMute() {
        return mute;
    }

    public void setOnAudioDenoiseListener(AudioDenoiseListener audioDenoiseListener) {
    }

    public void setEffect(Effect effect) {
    }

    public void setWatermark(Watermark watermark) {
    }

    public boolean setVideoBps(int bps) {
        return true;
    }

    public void setCameraOpenListener(CameraOpenListener cameraOpenListener) {
        this.cameraOpenListener = cameraOpenListener;
    }

    public void switchCamera() {
        CameraManager.getInstance().switchCamera();
        if (cameraOpenListener != null) {
            cameraOpenListener.onCameraChange();
        }
    }

    public CameraData getCameraData() {
        return CameraManager.getInstance().getCameraData();
    }

    public void switchFocusMode() {
    }

    public void switchTorch() {
    }

    public void setFocusPieRing(FocusPieRing focusPieView) {
    }

    public void setAspectRatio(int aspectRatio) {
    }

    public void takePicture() {
        final CameraData data = getCameraData();
        handler.post(() -> {
            if (takePictureListener != null && data != null) {
                takePictureListener.onTakePicture(Bitmap.createBitmap(data.cameraWidth, data.cameraHeight, Bitmap.Config.ARGB_8888));
            }
        });
    }

    public void setTakePictureListener(TakePictureListener takePictureListener) {
        this.takePictureListener = takePictureListener;
    }

    public void release() {
        opened = false;
        CameraManager.getInstance().release();
    }
}
