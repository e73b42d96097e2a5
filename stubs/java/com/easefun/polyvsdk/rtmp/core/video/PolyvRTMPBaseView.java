package com.easefun.polyvsdk.rtmp.core.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.easefun.polyvsdk.rtmp.core.video.listener.IPolyvRTMPOnCallbackSessionIdListener;
import com.easefun.polyvsdk.rtmp.core.video.listener.IPolyvRTMPOnCameraChangeListener;
import com.easefun.polyvsdk.rtmp.core.video.listener.IPolyvRTMPOnDisconnectionListener;
import com.easefun.polyvsdk.rtmp.core.video.listener.IPolyvRTMPOnErrorListener;
import com.easefun.polyvsdk.rtmp.core.video.listener.IPolyvRTMPOnLivingStartSuccessListener;
import com.easefun.polyvsdk.rtmp.core.video.listener.IPolyvRTMPOnOpenCameraSuccessListener;
import com.easefun.polyvsdk.rtmp.core.video.listener.IPolyvRTMPOnPreparedListener;
import com.easefun.polyvsdk.rtmp.core.video.listener.IPolyvRTMPOnPublishFailListener;
import com.easefun.polyvsdk.rtmp.core.video.listener.IPolyvRTMPOnTakePictureListener;

/**
 * Stand-in for the streaming SDK's base of PolyvRTMPView (the SDK is not served): the camera
 * view's CameraLivingFrameLayout plus the listeners of IPolyvRTMPViewListenerEvent, each called on
 * the main thread, since PolyvRTMPView also reports from its worker thread.
 */
public class PolyvRTMPBaseView extends CameraLivingFrameLayout implements IPolyvRTMPViewListenerEvent {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IPolyvRTMPOnOpenCameraSuccessListener onOpenCameraSuccessListener;
    private IPolyvRTMPOnCameraChangeListener onCameraChangeListener;
    private IPolyvRTMPOnLivingStartSuccessListener onLivingStartSuccessListener;
    private IPolyvRTMPOnTakePictureListener onTakePictureListener;
    private IPolyvRTMPOnDisconnectionListener onDisconnectionListener;
    private IPolyvRTMPOnPreparedListener onPreparedListener;
    private IPolyvRTMPOnErrorListener onErrorListener;
    private IPolyvRTMPOnCallbackSessionIdListener onCallbackSessionIdListener;
    private IPolyvRTMPOnPublishFailListener onPublishFailListener;

    public PolyvRTMPBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnOpenCameraSuccessListener(IPolyvRTMPOnOpenCameraSuccessListener onOpenCameraSuccessListener) {
        this.onOpenCameraSuccessListener = onOpenCameraSuccessListener;
    }

    @Override
    public void setOnCameraChangeListener(IPolyvRTMPOnCameraChangeListener onCameraChangeListener) {
        this.onCameraChangeListener = onCameraChangeListener;
    }

    @Override
    public void setOnLivingStartSuccessListener(IPolyvRTMPOnLivingStartSuccessListener onLivingStartSuccessListener) {
        this.onLivingStartSuccessListener = onLivingStartSuccessListener;
    }

    @Override
    public void setOnTakePictureListener(IPolyvRTMPOnTakePictureListener onTakePictureListener) {
        this.onTakePictureListener = onTakePictureListener;
    }

    @Override
    public void setOnDisconnectionListener(IPolyvRTMPOnDisconnectionListener onDisconnectionListener) {
        this.onDisconnectionListener = onDisconnectionListener;
    }

    @Override
    public void setOnPreparedListener(IPolyvRTMPOnPreparedListener preparedListener) {
        this.onPreparedListener = preparedListener;
    }

    @Override
    public void setOnErrorListener(IPolyvRTMPOnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    @Override
    public void setOnCallbackSessionIdListener(IPolyvRTMPOnCallbackSessionIdListener onCallbackSessionIdListener) {
        this.onCallbackSessionIdListener = onCallbackSessionIdListener;
    }

    @Override
    public void setOnPublishFailListener(IPolyvRTMPOnPublishFailListener onPublishFailListener) {
        this.onPublishFailListener = onPublishFailListener;
    }

    protected void callOnOpenCameraSuccessListener() {
        handler.post(() -> {
            if (onOpenCameraSuccessListener != null) onOpenCameraSuccessListener.onOpenCameraSuccess();
        });
    }

    protected void callOnCameraChangeListener() {
        handler.post(() -> {
            if (onCameraChangeListener != null) onCameraChangeListener.onCameraChange();
        });
    }

    protected void callOnLivingStartSuccessListener() {
        handler.post(() -> {
            if (onLivingStartSuccessListener != null) onLivingStartSuccessListener.onLivingStartSuccess();
        });
    }

    protected void callOnTakePictureListener(final Bitmap bitmap) {
        handler.post(() -> {
            if (onTakePictureListener != null) onTakePictureListener.onTakePicture(bitmap);
        });
    }

    protected void callOnDisconnectionListener() {
        handler.post(() -> {
            if (onDisconnectionListener != null) onDisconnectionListener.onDisconnection();
        });
    }

    protected void callOnPreparedListener() {
        handler.post(() -> {
            if (onPreparedListener != null) onPreparedListener.onPrepared();
        });
    }

    protected void callOnErrorListener(final PolyvRTMPErrorReason errorReason) {
        handler.post(() -> {
            if (onErrorListener != null) onErrorListener.onError(errorReason);
        });
    }

    protected void callOnCallbackSessionIdListenerOnSuccess(final String sessionId) {
        handler.post(() -> {
            if (onCallbackSessionIdListener != null) onCallbackSessionIdListener.onSuccess(sessionId);
        });
    }

    protected void callOnCallbackSessionIdListenerOnFailure() {
        handler.post(() -> {
            if (onCallbackSessionIdListener != null) onCallbackSessionIdListener.onFailure();
        });
    }

    protected void callOnPublishFailListener() {
        handler.post(() -> {
            if (onPublishFailListener != null) onPublishFailListener.onPublishFail();
        });
    }

    protected void clearListener() {
        onOpenCameraSuccessListener = null;
        onCameraChangeListener = null;
        onLivingStartSuccessListener = null;
        onTakePictureListener = null;
        onDisconnectionListener = null;
        onPreparedListener = null;
        onErrorListener = null;
        onCallbackSessionIdListener = null;
        onPublishFailListener = null;
    }
}
