/*
 * Holds only a title view, while the real controller also draws playback controls.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for NiceVideoPlayer's controller: a title over the video. */
public class TxVideoPlayerController extends FrameLayout {
    private final TextView title;

    public TxVideoPlayerController(Context context) {
        super(context);
        addView(title = new TextView(context));
    }

    public void setTitle(String text) { title.setText(text); }
}
