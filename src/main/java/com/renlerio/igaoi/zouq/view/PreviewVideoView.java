/*
 * Records the video's width, height and duration from the player when it is prepared, then passes
 * the event on to the caller's listener. The constructor puts its own listener on VideoView, while
 * the overridden setter only stores the caller's, so the recording step can't be replaced. The
 * getters give 0 before preparation.
 */
package com.renlerio.igaoi.zouq.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/** A VideoView that keeps its video's width, height and duration once prepared. */
public class PreviewVideoView extends VideoView {
    private int videoWidth;
    private int videoHeight;
    private int videoDuration;
    private MediaPlayer.OnPreparedListener listener;

    public PreviewVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calling super here keeps the override below from capturing this listener.
        super.setOnPreparedListener(mp -> {
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            videoDuration = mp.getDuration();
            if (listener != null) {
                listener.onPrepared(mp);
            }
        });
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        listener = l;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoDuration() {
        return videoDuration;
    }
}
