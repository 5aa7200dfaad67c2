/*
 * Previews one video in a VideoView with a single play/pause button whose icon follows the state:
 * stop_icon while playing, start_icon when paused or finished. Navigator.start needs a non-null
 * context, title and path, and sends title and path as extras. initData sets the top bar title and
 * back button, rejects a missing path, then wires the controls. Views come through findCachedView,
 * which remembers findViewById results by id.
 */
package com.renlerio.igaoi.zouq.activty;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import com.renlerio.igaoi.zouq.R;
import com.renlerio.igaoi.zouq.ViewIds;
import com.renlerio.igaoi.zouq.ad.BaseActivity;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;
import java.util.Objects;

import kotlin.Pair;
import kotlin.TuplesKt;
import org.jetbrains.anko.internals.AnkoInternals;

public final class VideoPreviwActivity extends BaseActivity {


    /**
     * Replaced in initData before setupVideoControls reads it.
     */
    private String videoPath = "";

    private HashMap<Integer, View> viewCache;


    private final void setupVideoControls() {

        //绑定视频路径
        ((VideoView) findCachedView(ViewIds.video_view)).setVideoPath(this.videoPath);

        //加载完成马上播放
        ((VideoView) findCachedView(ViewIds.video_view)).setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            // Playback starts from 100 ms in, since VideoView.seekTo takes milliseconds, and the
            // button switches to its playing icon.
            public final void onPrepared(MediaPlayer it) {
                ((VideoView) VideoPreviwActivity.this.findCachedView(ViewIds.video_view)).seekTo(100);
                ((VideoView) VideoPreviwActivity.this.findCachedView(ViewIds.video_view)).start();

                ((QMUIAlphaImageButton) VideoPreviwActivity.this.findCachedView(ViewIds.play_button)).setImageResource(R.mipmap.stop_icon);
            }
        });

        //监听视频播放完成事件
        ((VideoView) findCachedView(ViewIds.video_view)).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // Only the icon resets here; the video is not restarted.
            public final void onCompletion(MediaPlayer it) {
                ((QMUIAlphaImageButton) VideoPreviwActivity.this.findCachedView(ViewIds.play_button)).setImageResource(R.mipmap.start_icon);
            }
        });

        //播放与暂停
        ((QMUIAlphaImageButton) findCachedView(ViewIds.play_button)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // After completion isPlaying is false, so a tap goes to the else branch and calls
                // start again.
                if (((VideoView) VideoPreviwActivity.this.findCachedView(ViewIds.video_view)).isPlaying()) {
                    ((VideoView) VideoPreviwActivity.this.findCachedView(ViewIds.video_view)).pause();
                   ( (QMUIAlphaImageButton) VideoPreviwActivity.this.findCachedView(ViewIds.play_button)).setImageResource(R.mipmap.start_icon);
                } else {
                    ((VideoView) VideoPreviwActivity.this.findCachedView(ViewIds.video_view)).start();
                    ((QMUIAlphaImageButton) VideoPreviwActivity.this.findCachedView(ViewIds.play_button)).setImageResource(R.mipmap.stop_icon);
                }

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_preview;
    }

    @Override
    protected void initData() {
        ((QMUITopBarLayout) this.findCachedView(ViewIds.topbar)).setTitle(this.getIntent().getStringExtra("title"));
        ((QMUITopBarLayout)this.findCachedView(ViewIds.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                VideoPreviwActivity.this.finish();
            }
        });

        String pathExtra = this.getIntent().getStringExtra("videoPath");
        // A missing "videoPath" extra throws here, before any view is wired.
        Objects.requireNonNull(pathExtra);
        this.videoPath = pathExtra;
        this.setupVideoControls();

    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        // A null lookup is stored, but get returns null for it, so it is searched again next time.
        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }






    /**
     * The only Navigator, since its constructor is private.
     */
    public static final VideoPreviwActivity.Navigator navigator = new VideoPreviwActivity.Navigator();


    public static final class Navigator {

        public final void start(Context context, String title, String videoPath) {
            // Each check throws NullPointerException with the argument's name as the message,
            // before any activity is started.
            Objects.requireNonNull(context, "context");
            Objects.requireNonNull(title, "title");
            Objects.requireNonNull(videoPath, "videoPath");
            AnkoInternals.internalStartActivity(context, VideoPreviwActivity.class, new Pair[]{TuplesKt.to("title", title), TuplesKt.to("videoPath", videoPath)});
        }

        private Navigator() {
        }
    }
}
