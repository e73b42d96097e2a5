package com.nortatia.educationlive.qiniu;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nortatia.educationlive.R;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.Locale;

/**
 * The bar over the bottom of a video view: play/pause, the position, a progress bar that seeks (for a video, not
 * for a live stream, and not while disabled), the duration, and full screen. A tap on the video shows it for three
 * seconds. Once a second it follows the player, and tells the finish listener when the player reaches its end.
 */
public class MediaController implements IMediaController {

    /**
     * Progress is measured in thousandths of the duration. For example, 90 000 ms into a 600 000
     * ms video is progress 150.
     */
    private static final int SEEK_MAX = 1000;
    private static final int SHOW_TIME = 3000;

    private final Context mContext;
    private final View mRoot;
    private final TextView mPlayPause;
    private final TextView mCurrentTime;
    private final TextView mEndTime;
    private final SeekBar mSeekBar;
    private MediaPlayerControl mPlayer;
    private boolean mDisableProgress;
    private boolean mReachedEnd;
    private OnClickFullScreenListener mFullScreenListener;
    private OnLiveFinishListener mFinishListener;

    private final Runnable mHide = this::hide;
    private final Runnable mUpdate = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // The update reposts itself every second whether the bar is shown or not, so the end
            // of playback is detected even while the bar is hidden.
            mRoot.postDelayed(this, 1000);
        }
    };

    /**
     * @param isVideo true for a video with a length, false for a live stream (no times, no progress)
     */
    public MediaController(Context ctx, boolean isVideo, PLVideoTextureView videoView, float density) {
        mContext = ctx;
        // Passing videoView with attachToRoot false gives the right layout param type without
        // adding the view. It is added below with explicit params.
        mRoot = LayoutInflater.from(ctx).inflate(R.layout.media_controller, videoView, false);
        mPlayPause = mRoot.findViewById(R.id.controller_play_pause);
        mCurrentTime = mRoot.findViewById(R.id.controller_current_time);
        mEndTime = mRoot.findViewById(R.id.controller_end_time);
        mSeekBar = mRoot.findViewById(R.id.controller_progress);
        mSeekBar.setMax(SEEK_MAX);
        if (!isVideo) {
            mCurrentTime.setVisibility(View.GONE);
            mEndTime.setVisibility(View.GONE);
            // INVISIBLE, unlike GONE, keeps the seek bar's space in the bar's layout.
            mSeekBar.setVisibility(View.INVISIBLE);
        }
        mRoot.setVisibility(View.GONE);
        // The bar is 40 dp high, converted to pixels. For example, density 3 gives 120 px; the
        // cast truncates any fraction.
        videoView.addView(mRoot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (40 * density), Gravity.BOTTOM));

        mPlayPause.setOnClickListener(v -> {
            // setMediaPlayer must have been called first, because mPlayer is null before that.
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            } else {
                mPlayer.start();
            }
            // Showing the bar refreshes the label and restarts the three-second hide timer.
            show();
        });
        // mContext must be an Activity, since the window check below casts it.
        mRoot.findViewById(R.id.controller_full_screen).setOnClickListener(v -> {
            if (mFullScreenListener == null) {
                return;
            }
            // The screens put their window in full screen when asked to, and take it out again also on
            // their own (back key), so the window says which way this click goes.
            boolean full = (((Activity) mContext).getWindow().getAttributes().flags
                    & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
            if (full) {
                mFullScreenListener.onClickFullScreenFalse();
            } else {
                mFullScreenListener.onClickFullScreenTrue();
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. setProgress in updateProgress reports fromUser false, so
                // the position is not fed back into seekTo.
                if (fromUser && mPlayer != null) {
                    // Multiplying before dividing keeps the precision. At progress 250 of a 600
                    // 000 ms video, this seeks to 150 000 ms.
                    mPlayer.seekTo(mPlayer.getDuration() * progress / SEEK_MAX);
                    updateProgress();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The bar stays up for as long as the thumb is held; releasing it starts a fresh
                // three seconds.
                mRoot.removeCallbacks(mHide);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                show();
            }
        });
        // The once-a-second update loop starts here, at construction, even before a player is set.
        mRoot.post(mUpdate);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        // The new player's state is shown at once instead of up to a second later.
        updateProgress();
    }

    public MediaPlayerControl getPlayer() {
        return mPlayer;
    }

    /**
     * The bar stays in the video view given to the constructor.
     */
    @Override
    public void setAnchorView(View view) {
    }

    @Override
    public void setEnabled(boolean enabled) {
        mPlayPause.setEnabled(enabled);
        // Enabling never turns progress back on while setDisableProgress(true) is in force.
        mSeekBar.setEnabled(enabled && !mDisableProgress);
    }

    /**
     * true keeps the user from moving the progress (a course that must be watched through).
     */
    public void setDisableProgress(boolean disable) {
        mDisableProgress = disable;
        // This also enables the seek bar when the flag is false, regardless of an earlier
        // setEnabled(false).
        mSeekBar.setEnabled(!disable);
    }

    @Override
    public void show() {
        mRoot.setVisibility(View.VISIBLE);
        updateProgress();
        // Removing before posting means repeated taps do not stack hides; only the last
        // three-second timer counts.
        mRoot.removeCallbacks(mHide);
        mRoot.postDelayed(mHide, SHOW_TIME);
    }

    @Override
    public void hide() {
        mRoot.removeCallbacks(mHide);
        mRoot.setVisibility(View.GONE);
    }

    @Override
    public boolean isShowing() {
        return mRoot.getVisibility() == View.VISIBLE;
    }

    private void updateProgress() {
        if (mPlayer == null) {
            return;
        }
        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        // The label names the action the button performs: "暂停" while playing, "播放" otherwise.
        mPlayPause.setText(mPlayer.isPlaying() ? "暂停" : "播放");
        mCurrentTime.setText(formatTime(position));
        mEndTime.setText(formatTime(duration));
        // Progress is 0 when the duration is unknown or zero, as for a live stream, which avoids a
        // division by zero.
        mSeekBar.setProgress(duration > 0 ? (int) (position * SEEK_MAX / duration) : 0);
        boolean atEnd = duration > 0 && position >= duration;
        // The listener fires once, on the update that first reaches the end.
        if (atEnd && !mReachedEnd && mFinishListener != null) {
            mFinishListener.onLiveFinish();
        }
        // This is updated even when no listener is set, so a listener added after the end does not
        // fire until the player reaches the end again. Seeking back clears it.
        mReachedEnd = atEnd;
    }

    private static String formatTime(long millis) {
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            // For example, 3 725 000 ms gives "1:02:05", while 75 000 ms gives "01:15" below.
            // Locale.US keeps the digits ASCII.
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public void setOnFullScreenClickListener(OnClickFullScreenListener listener) {
        mFullScreenListener = listener;
    }

    public void setOnLiveFinishListener(OnLiveFinishListener listener) {
        mFinishListener = listener;
    }

    public interface OnClickFullScreenListener {
        void onClickFullScreenTrue();

        void onClickFullScreenFalse();
    }

    public interface OnLiveFinishListener {
        void onLiveFinish();
    }
}
