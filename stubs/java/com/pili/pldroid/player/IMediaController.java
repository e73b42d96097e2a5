package com.pili.pldroid.player;

import android.view.View;

/**
 * Stand-in for the media controller interface of PLDroidPlayer (com.pili.pldroid.player), which no
 * registry serves: the player view hands itself to its controller, and a tap on the view shows or
 * hides it.
 */
public interface IMediaController {

    void setMediaPlayer(MediaPlayerControl player);

    void setAnchorView(View view);

    void setEnabled(boolean enabled);

    void show();

    void hide();

    boolean isShowing();

    /** What a controller may do with the player; times are in milliseconds. */
    interface MediaPlayerControl {

        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long position);

        boolean isPlaying();
    }
}
