package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;

import java.util.Map;

/**
 * Stand-in for the video view of PLDroidPlayer (com.pili.pldroid.player), which no registry serves
 * and which, being a decoder and renderer, is not rebuilt. It draws no picture: it keeps the path,
 * the position and the playing state. Once started with a path, the position moves on with the
 * clock (SystemClock.uptimeMillis) until it is paused, stopped or reaches the duration; the
 * "start-position" option gives the position a new path starts at. A device learns the duration
 * when it opens the media: here setDuration tells it (0, the default, means unknown, and the
 * position then has no end). Starting hides the cover and the buffering indicator, as the first
 * frame would. Aspect ratio and looping change nothing.
 */
public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {

    public static final int ASPECT_RATIO_ORIGIN = 0;
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;

    private AVOptions options = new AVOptions();
    private IMediaController mediaController;
    private View bufferingIndicator;
    private View coverView;
    private String path;
    private boolean started;
    private long position;
    private long since;
    private long duration;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setBufferingIndicator(View bufferingIndicator) {
        this.bufferingIndicator = bufferingIndicator;
    }

    public void setCoverView(View coverView) {
        this.coverView = coverView;
    }

    public void setDisplayAspectRatio(int ratio) {
    }

    public void setLooping(boolean looping) {
    }

    public void setMediaController(IMediaController controller) {
        mediaController = controller;
        controller.setMediaPlayer(this);
        controller.setAnchorView(getParent() instanceof View ? (View) getParent() : this);
        controller.setEnabled(true);
    }

    public void setVideoPath(String path) {
        setVideoPath(path, null);
    }

    /**
     * The headers are ignored here, while the library sends them with the media request.
     */
    public void setVideoPath(String path, Map<String, String> headers) {
        this.path = path;
        position = options.getInteger("start-position", 0);
        since = SystemClock.uptimeMillis();
        showFirstFrame();
    }

    public String getVideoPath() {
        return path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void start() {
        hold();
        started = true;
        showFirstFrame();
    }

    @Override
    public void pause() {
        hold();
        started = false;
    }

    public void stopPlayback() {
        started = false;
        path = null;
        position = 0;
    }

    @Override
    public void seekTo(long position) {
        this.position = position;
        since = SystemClock.uptimeMillis();
    }

    @Override
    public boolean isPlaying() {
        return started && path != null && (duration <= 0 || getCurrentPosition() < duration);
    }

    @Override
    public long getCurrentPosition() {
        long current = position;
        if (started && path != null) {
            current += SystemClock.uptimeMillis() - since;
        }
        return duration > 0 ? Math.min(current, duration) : current;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    /**
     * Always 0 here, while the library's view reports the bitrate of the stream it plays.
     */
    public long getVideoBitrate() {
        return 0;
    }

    /** Fixes the position reached so far as the new point the clock counts from. */
    private void hold() {
        position = getCurrentPosition();
        since = SystemClock.uptimeMillis();
    }

    private void showFirstFrame() {
        if (started && path != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (coverView != null) {
                        coverView.setVisibility(GONE);
                    }
                    if (bufferingIndicator != null) {
                        bufferingIndicator.setVisibility(GONE);
                    }
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mediaController != null) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
        }
        return true;
    }
}
