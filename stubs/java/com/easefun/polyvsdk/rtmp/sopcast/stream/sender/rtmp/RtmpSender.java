package com.easefun.polyvsdk.rtmp.sopcast.stream.sender.rtmp;

import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.rtmp.sopcast.stream.sender.Sender;

/**
 * Stand-in for the streaming SDK's RTMP sender (the SDK is not served): a plain device that
 * reports connecting and then connected, on the main thread, as the real sender's listener is
 * called. No stream is sent.
 */
public class RtmpSender implements Sender {
    public interface OnSenderListener {
        void onConnecting();

        void onConnected();

        void onDisConnected();

        void onPublishFail();

        void onNetGood();

        void onNetBad();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnSenderListener listener;

    public void prepareAudio(int maxBps, int sampleRate, int sampleSize, boolean stereo) {
    }

    public void prepareVideo(int width, int height, int bps, int fps) {
    }

    public void setListener(OnSenderListener listener) {
        this.listener = listener;
    }

    /**
     * The url is ignored here, while the SDK's sender connects to it.
     */
    public void setUrl(String url) {
    }

    public void connect() {
        handler.post(() -> {
            if (listener != null) {
                listener.onConnecting();
                listener.onConnected();
            }
        });
    }
}
