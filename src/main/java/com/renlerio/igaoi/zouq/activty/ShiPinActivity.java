/*
 * Plays a chosen video on loop in a VideoView while a separate MediaPlayer plays an audio file
 * beside it. Both file paths come from the launching intent's "path" and "yinping" extras. Tapping
 * the export image runs an FFmpeg command that mixes the two into a new mp4 in the app's save
 * directory. The editor's success and failure callbacks are posted to the UI thread: success hides
 * the loading view, scans the new file and closes the screen, while failure shows a tip under the
 * top bar. The audio player field is shared by preparePlayer and onDestroy, and both stop and
 * release it.
 */
package com.renlerio.igaoi.zouq.activty;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;

import com.renlerio.igaoi.zouq.App;
import com.renlerio.igaoi.zouq.R;
import com.renlerio.igaoi.zouq.ad.BaseActivity;
import com.renlerio.igaoi.zouq.util.FileNameUtil;
import com.renlerio.igaoi.zouq.util.MediaLoader;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import d.FFmpegEditor;
import d.OnEditorListener;

public class ShiPinActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.daochu)
    ImageView daochu;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;
    private String videoPath,audioPath;
    /**
     * Created eagerly, so the null checks in onDestroy and preparePlayer find an object even
     * before the first prepare; preparePlayer replaces it with a fresh instance.
     */
    private MediaPlayer player = new MediaPlayer();
    private void saveMixedAudio(){
        showLoading("正在配音...");
        // Built before the command and captured by the success lambda, so the file that gets
        // scanned is the one FFmpeg wrote: save dir + "/" + a fresh name + ".mp4".
        String videoFullPath=App.getInstance().getSaveDir()+"/"+ FileNameUtil.newFileName()+".mp4";
        // mix the video's own sound with the chosen audio track
        String  cmd="-i "+videoPath+" -i "+audioPath+" -filter_complex amix=inputs=2 "+videoFullPath;
        FFmpegEditor.execCmd(cmd, 0, new OnEditorListener() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onFailure() {
                // Posted to the UI thread so the view work in showSaveError runs there, whatever
                // thread the editor reports on.
                activity.runOnUiThread(ShiPinActivity.this::showSaveError);
            }

            @Override
            public void onSuccess() {
                // Same hand-off; the path from above is passed on to be scanned.
                activity.runOnUiThread(()->onSaveSuccess(videoFullPath));

            }
        });
    }
    private void showSaveError(){
        hideLoading();
        showTip(topbar,"保存失败，该视频文件不支持配音，请更换视频文件");
    }
    private void onSaveSuccess(String path){
        hideLoading();
        // Lets the media scanner index the new mp4 before the screen closes.
        MediaLoader.scanFile(activity,path);
        Toast.makeText(activity,"保存成功~",Toast.LENGTH_SHORT).show();
        finish();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.shipin;
    }

    @Override
    protected void initData() {

        // The back arrow simply finishes the screen.
        topbar.addLeftImageButton(R.mipmap.icon_back,R.id.qmui_topbar_item_left_back).setOnClickListener(this::onBackClick);
        videoPath=getIntent().getStringExtra("path");
        audioPath=getIntent().getStringExtra("yinping");
        daochu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveMixedAudio();
            }
        });
        // The first container is the injected field; the second is looked up directly because it
        // has no bound field.
        showBanner(bannerView,findViewById(R.id.bannerView2));
        // Video and audio start together here; the video restarts on completion (see playVideo),
        // the audio player has no such listener.
        playVideo(videoView,videoPath);
        preparePlayer(audioPath);
    }
    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.release();
        }
    }

    protected void playVideo(VideoView videoView, String path) {
        videoView.setVideoPath(path);
        // Restarting on each completion makes the video loop until the screen closes.
        videoView.setOnCompletionListener(mediaPlayer -> restartVideo(videoView,mediaPlayer));
        videoView.start();

    }

    private void restartVideo(final VideoView vv, MediaPlayer mp) {
        vv.seekTo(0);
        vv.start();

    }
    private void preparePlayer(final String path) {
        // Stops and frees the previous player before the field is overwritten, so it is not
        // leaked.
        if (player != null) {
            player.stop();
            player.release();
        }
        // The loading view stays up until onPrepared, or a failed prepare, hides it.
        showLoading("");
        player = new MediaPlayer();
        try {
            // prepare() blocks, so it runs on a worker thread rather than the UI thread. Errors
            // there are printed and take the loading view down.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        player.reset();
                        player.setDataSource(path);
                        player.prepare();
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.runOnUiThread(ShiPinActivity.this::hideLoading);
                    }
                }
            });
            thread.start();

            // Once preparation finishes, the audio starts at once and the loading view from above
            // comes down.
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    hideLoading();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();


        }
    }
}
