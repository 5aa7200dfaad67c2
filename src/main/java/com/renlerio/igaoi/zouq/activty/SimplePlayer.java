/*
 * Plays one video with a NiceVideoPlayer and a TxVideoPlayerController. Navigator.start launches
 * it with "title" and "VIDEO" extras. initData closes at once when the path is missing or empty;
 * otherwise it sets the top bar title, gives the path to the player, starts playback and shows the
 * banners. Views are fetched through findCachedView, which remembers findViewById results per id.
 * The player pauses in onPause and is released in onDestroy, and back leaves full screen before it
 * closes the screen.
 */
package com.renlerio.igaoi.zouq.activty;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.renlerio.igaoi.zouq.R;
import com.renlerio.igaoi.zouq.ViewIds;
import com.renlerio.igaoi.zouq.ad.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import org.jetbrains.anko.internals.AnkoInternals;

public final class SimplePlayer extends BaseActivity {

    private String mPath;

    private String title;

    /**
     * Created on first use by findCachedView; maps view id to the view found for it.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * The only Navigator, since its constructor is private.
     */
    public static final SimplePlayer.Navigator navigator = new SimplePlayer.Navigator();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initData() {
        ((QMUITopBarLayout)this.findCachedView(ViewIds.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                SimplePlayer.this.finish();
            }
        });
        // A missing extra is treated as empty, so both cases end in finish() below.
        String videoExtra = this.getIntent().getStringExtra("VIDEO");
        if (videoExtra == null) {
            videoExtra = "";
        }

        this.mPath = videoExtra;
        if (this.mPath.length() == 0) {
            this.finish();
            // The return stops setup, so nothing touches the player for an empty path.
            return;
        } else {
            String extra = this.getIntent().getStringExtra("title");
            if (extra == null) {
                extra = "";
            }

            this.title = extra;
            ((QMUITopBarLayout)this.findCachedView(ViewIds.topbar)).setTitle(this.title);
            NiceVideoPlayer player = (NiceVideoPlayer)this.findCachedView(ViewIds.video_player);
            player.setUp(this.mPath, null);
            TxVideoPlayerController controller = new TxVideoPlayerController(this);
            // The controller's own title stays blank; the title is shown only in the top bar.
            controller.setTitle("");
            ((NiceVideoPlayer)this.findCachedView(ViewIds.video_player)).setController(controller);
            ((NiceVideoPlayer)this.findCachedView(ViewIds.video_player)).start();
            this.showBanner((FrameLayout)this.findCachedView(ViewIds.bannerView), (FrameLayout)this.findCachedView(ViewIds.bannerView2));
        }
    }

    public View findCachedView(int id) {
        if (this.viewCache == null)
            this.viewCache = new HashMap<>();

        // A null result is stored too, but get returns null for it, so that id is looked up again
        // next time.
        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy so the player is freed while the view is still
        // reachable.
        NiceVideoPlayer player = (NiceVideoPlayer)this.findCachedView(ViewIds.video_player);
        if (player != null)
           player.release();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((NiceVideoPlayer)this.findCachedView(ViewIds.video_player)).pause();
    }

    @Override
    protected void handleBack() {
        NiceVideoPlayer player = (NiceVideoPlayer)this.findCachedView(ViewIds.video_player);
        // While the player is full screen, back leaves full screen instead of closing the screen.
        if (player != null && player.isFullScreen()) {
            player.exitFullScreen();
        } else {
            super.handleBack();
        }
    }

    public static final class Navigator {
        public final void start(Context context, String title, String videoPath) {
            // A null context is ignored and no screen opens.
            if (context != null) {
                AnkoInternals.internalStartActivity(context, SimplePlayer.class, new Pair[]{TuplesKt.to("title", title), TuplesKt.to("VIDEO", videoPath)});
            }
        }
        private Navigator() {
        }
    }
}
