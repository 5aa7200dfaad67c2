/*
 * Wraps a VideoView. Unlike NiceVideoPlayer, setUp drops the headers, and setController adds each
 * controller on top of the last one instead of replacing it.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.Map;

/** Stand-in for NiceVideoPlayer: plays through Android's VideoView (MediaPlayer on a SurfaceView); never full screen. */
public class NiceVideoPlayer extends FrameLayout {
    private final VideoView video;

    public NiceVideoPlayer(Context context) { this(context, null); }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(video = new VideoView(context));
    }

    public void setUp(String url, Map<String, String> headers) { video.setVideoPath(url); }
    public void start() { video.start(); }
    public void pause() { video.pause(); }
    public void release() { video.stopPlayback(); }
    public boolean isFullScreen() { return false; }
    public void exitFullScreen() {}
    public void setController(TxVideoPlayerController controller) { addView(controller); }
}
