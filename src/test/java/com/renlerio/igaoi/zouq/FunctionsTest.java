/*
 * Drives each function screen from its entry point to an export and checks the saved file with
 * ffprobe. The source is made per test instance with TestMedia. Helpers either tap a tile in the
 * edit tab and answer its picker with the source's URI, or open the local video picker with a flag
 * and confirm its one row. open then starts the screen the previous one launched and fires its
 * player's prepared listener. export taps the export button and waits for the screen to finish.
 */
package com.renlerio.igaoi.zouq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.renlerio.igaoi.zouq.activty.CcActivity;
import com.renlerio.igaoi.zouq.activty.LauncherActivity;
import com.renlerio.igaoi.zouq.activty.PickerVideoActivity;
import com.renlerio.igaoi.zouq.activty.MuteActivity;
import com.renlerio.igaoi.zouq.activty.RotateActivity;
import com.renlerio.igaoi.zouq.activty.function.FilterActivity;
import com.renlerio.igaoi.zouq.activty.function.WatermarkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** The video function screens (crop, filter, watermark, mute, rotate), each exporting a video made here. */
@RunWith(RobolectricTestRunner.class)
public class FunctionsTest {
    /**
     * TestMedia.video also registers a one-second media info for this path with ShadowMediaPlayer,
     * so the player below can prepare it.
     */
    private final File src = TestMedia.video(RuntimeEnvironment.getApplication().getCacheDir(), "src.mp4", 160, 120, true);
    /** The screen that started the function screen. */
    private Activity from;

    /** A tap on the 剪辑 tab's view id, and the source picked in the media picker. */
    private void pickInEditTab(int id) {
        from = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        PickersTest.click(from, id);
        // Answering the tab's request with RESULT_OK and the source's file URI plays the user's
        // choice; the launcher then starts the screen that open reads.
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(src)));
    }

    /** PickerVideoActivity.start(context, flag, title) as the app calls it. */
    private static Intent pickerWith(int flag) {
        // A bare host activity means the next started intent is the picker's alone.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PickerVideoActivity.Companion.start(host, flag, "title");
        return shadowOf(host).getNextStartedActivity();
    }

    /** The local video picker opened by this intent, the source picked and confirmed. */
    private void pickLocalVideo(Intent picker) {
        // Storage access is granted first; PickersTest.cropPicker shows that without access the
        // picker shows its empty view and not the list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        PickersTest.Media.video = src.getPath();
        // Media.video is static, so setting it before the provider is registered under the media
        // authority makes every video query return this one row.
        Robolectric.buildContentProvider(PickersTest.Media.class).create("media");
        from = Robolectric.buildActivity(PickerVideoActivity.class, picker).setup().get();
        PickersTest.tap(from, R.id.recyclerPickerVideo);
        // Confirming the picked row starts the function screen that open then reads.
        from.findViewById(R.id.ibPickerVideo).performClick();
    }

    /** The screen just started, shown, its player prepared as the source's would be. */
    private <T extends Activity> T open(Class<T> cls) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when the previous screen started some other activity.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(cls, intent).setup().get();
        // The size getters are fixed to the source's 160 x 120.
        MediaPlayer player = new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return 160;
            }

            @Override
            public int getVideoHeight() {
                return 120;
            }
        };
        // setDataSource and prepare rely on the media info TestMedia.video registered for this
        // path.
        player.setDataSource(src.getPath());
        player.prepare();
        // The screen's own prepared listener is called directly with this player.
        shadowOf((VideoView) screen.findViewById(R.id.video_player)).getOnPreparedListener().onPrepared(player);
        return screen;
    }

    private static File[] saved() {
        // listFiles gives null when the folder doesn't exist, which would make saved().length
        // throw.
        return new File(App.getContext().getVideoDir()).listFiles();
    }

    /** Taps 导出 and returns the one file saved once the screen closes. */
    private static File export(Activity screen) {
        screen.findViewById(R.id.export).performClick();
        // await idles the main looper until the screen finishes, failing after 60 seconds.
        TestMedia.await(screen::isFinishing);
        // Exactly one file must be saved; none or two fail here.
        assertEquals(1, saved().length);
        return saved()[0];
    }

    private static ViewGroup tools(Activity screen) {
        return screen.findViewById(R.id.ll_tools);
    }

    @Test
    public void filterExportsAChangedVideo() throws Exception {
        pickInEditTab(R.id.img3);
        File out = export(open(FilterActivity.class));
        // Only proves the output bytes differ from the source's.
        assertFalse(Arrays.equals(Files.readAllBytes(src.toPath()), Files.readAllBytes(out.toPath())));
    }

    @Test
    public void cropExportsAShorterVideo() throws Exception {
        pickLocalVideo(PickersTest.click(Robolectric.buildActivity(LauncherActivity.class).setup().get(), R.id.img1));
        CcActivity screen = open(CcActivity.class);
        ((SeekBar) tools(screen).getChildAt(0)).setProgress(50);
        // With csv=p=0 ffprobe prints only the number; trim drops the newline before parsing, and
        // the raw output is the failure message.
        String duration = TestMedia.run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", export(screen).getPath());
        assertTrue(duration, Double.parseDouble(duration.trim()) < 0.8);
    }

    @Test
    public void muteExportsNoSound() throws Exception {
        // The flag given here is the one after which the picker starts MuteActivity, as open
        // asserts.
        pickLocalVideo(pickerWith(8));
        // A lone video line means the export has no audio stream.
        assertEquals("video,160,120", TestMedia.streams(export(open(MuteActivity.class))));
    }

    @Test
    public void rotateExportsTurned() throws Exception {
        pickLocalVideo(pickerWith(10));
        RotateActivity screen = open(RotateActivity.class);
        tools(screen).getChildAt(0).performClick();
        // Width and height swap from 160 x 120 to 120 x 160, and the audio stream stays.
        assertEquals("video,120,160\naudio", TestMedia.streams(export(screen)));
    }

    @Test
    public void watermarkNeedsOneAndExportsText() throws Exception {
        pickInEditTab(R.id.img4);
        WatermarkActivity screen = open(WatermarkActivity.class);
        // Exporting before any watermark exists shows a QMUITipDialog and saves nothing.
        screen.findViewById(R.id.export).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof QMUITipDialog);
        assertEquals(0, saved().length);

        RecyclerView typefaces = screen.findViewById(R.id.recycler_typeface);
        // The typeface list fills later, so the test waits for one item before adding text.
        TestMedia.await(() -> typefaces.getAdapter().getItemCount() > 0);
        screen.findViewById(R.id.btn_new).performClick();
        // The dialog is reached by child index: child 0 is the EditText and child 1 the confirm
        // view, so a change in that layout's order breaks this test.
        ViewGroup dialog = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        dialog.getChildAt(1).performClick();
        // Confirming with empty text only shows a toast.
        assertEquals("请输入文字！", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.getChildAt(0)).setText("水印");
        dialog.getChildAt(1).performClick();
        // The watermarked export keeps the source's streams: same size, audio still there.
        assertEquals(TestMedia.streams(src), TestMedia.streams(export(screen)));
    }
}
