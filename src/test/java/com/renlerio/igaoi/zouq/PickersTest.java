/*
 * Runs the edit tab's picker flows: the crop video picker, adding music, the photo album and my
 * works. A content provider registered under the media authority answers every MediaStore query
 * with at most one row, the video path for URIs whose path contains "video" and the audio path
 * otherwise; each test sets those paths before a picker loads. Helpers click a view and return the
 * next started intent, start the expected activity from it, and tap the first row of a list once
 * it fills. TestMedia makes real files with ffmpeg and reads outputs with ffprobe.
 */
package com.renlerio.igaoi.zouq;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renlerio.igaoi.zouq.activty.*;
import com.renlerio.igaoi.zouq.entity.DzxcModel;

import org.junit.*;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.util.*;

/** The crop picker, music, photo album and my works, each from the 剪辑 tab. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    /** MediaStore as the test sets it: a video and an audio at most. */
    public static class Media extends ContentProvider {
        /**
         * Static and shared with FunctionsTest; setUp resets both before each test here.
         */
        static String video, audio;

        /**
         * Projection, selection and order are ignored; the cursor always has the single _data
         * column that MediaLoader reads.
         */
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            // Any URI whose path lacks "video", audio included, gets the audio path.
            String path = uri.getPath().contains("video") ? video : audio;
            // A null path gives an empty cursor, so the list stays empty.
            if (path != null) cursor.addRow(new Object[]{path});
            return cursor;
        }

        /**
         * True marks the provider as created; the write methods change nothing.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private final App app = App.getInstance();
    /**
     * A folder for the inputs the tests make.
     */
    private final File in = app.getExternalFilesDir("in");
    private FragmentActivity launcher;

    @Before
    public void setUp() {
        Media.video = Media.audio = null;
        // MediaStore URIs use the media authority, so picker queries reach this provider.
        Robolectric.buildContentProvider(Media.class).create("media");
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    static Intent click(Activity activity, int id) {
        return click(activity, activity.findViewById(id));
    }

    static Intent click(Activity activity, View view) {
        view.performClick();
        // Runs posted main-thread work so a start posted by the click is also seen; the result is
        // null when nothing started.
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Checks that the intent names the expected class before starting it.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the list to fill, then taps its first row. */
    static Intent tap(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        // The list fills off the main thread, so the test waits for one item.
        TestMedia.await(() -> rv.getAdapter().getItemCount() > 0);
        // Measuring and laying the list out at 1000 x 1000 makes it bind row 0, so the view holder
        // below exists.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        return click(activity, rv.findViewHolderForAdapterPosition(0).itemView);
    }

    /** Without storage access the empty view asks for it; granted, the videos load; a pick shows confirm. */
    @Test
    public void cropPicker() {
        // A silent 64 x 48 video becomes the only one MediaStore lists.
        Media.video = TestMedia.video(in, "a.mp4", 64, 48, false).getPath();
        PickerVideoActivity picker = start(PickerVideoActivity.class, click(launcher, R.id.img1));
        assertEquals(View.VISIBLE, picker.findViewById(R.id.emptyView).getVisibility());
        picker.findViewById(R.id.empty_view_button).performClick();
        String[] asked = shadowOf(picker).getLastRequestedPermission().requestedPermissions;
        // Without access the empty view shows, and its button asks only for
        // MANAGE_EXTERNAL_STORAGE.
        assertArrayEquals(new String[]{"android.permission.MANAGE_EXTERNAL_STORAGE"}, asked);
        shadowOf(app).grantPermissions(asked);
        // The handler is called directly with request code 1 and result 0, PERMISSION_GRANTED.
        picker.onRequestPermissionsResult(1, asked, new int[]{0});
        View ok = picker.findViewById(R.id.ibPickerVideo);
        // A first tap on row 0 shows confirm; a second tap on the same row hides it again.
        tap(picker, R.id.recyclerPickerVideo);
        assertEquals(View.VISIBLE, ok.getVisibility());
        tap(picker, R.id.recyclerPickerVideo);
        assertEquals(View.GONE, ok.getVisibility());
    }

    /** From the audio picker through the video picker to 导出 in ShiPinActivity. */
    private ShiPinActivity music(boolean sound) {
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // A file with a tone, made by the video helper, becomes the one audio row.
        Media.audio = TestMedia.video(in, "song.mp4", 64, 48, true).getPath();
        Media.video = TestMedia.video(in, "v.mp4", 64, 48, sound).getPath();
        PickerVideoActivity1 audios = start(PickerVideoActivity1.class, click(launcher, R.id.img2));
        tap(audios, R.id.recyclerPickerVideo);
        // The audio picker's confirm opens the video picker, whose confirm starts ShiPinActivity
        // with the video as path and the audio as yinping.
        PickerVideoActivity videos = start(PickerVideoActivity.class, click(audios, R.id.ibPickerVideo));
        tap(videos, R.id.recyclerPickerVideo);
        Intent intent = click(videos, R.id.ibPickerVideo);
        assertEquals(Media.video, intent.getStringExtra("path"));
        assertEquals(Media.audio, intent.getStringExtra("yinping"));
        ShiPinActivity shiPin = start(ShiPinActivity.class, intent);
        // Returns right after the tap, so each caller chooses what to wait for.
        shiPin.findViewById(R.id.daochu).performClick();
        return shiPin;
    }

    @Test
    public void addMusic() {
        // Waits for the screen to finish, then expects one saved file with an audio stream.
        TestMedia.await(music(true)::isFinishing);
        File[] saved = new File(app.getSaveDir()).listFiles();
        assertEquals(1, saved.length);
        assertTrue(TestMedia.streams(saved[0]).contains("audio"));
    }

    @Test
    public void addMusicToSilentVideoFails() {
        // A source video with no audio track makes the save fail.
        ShiPinActivity shiPin = music(false);
        ArrayList<View> tip = new ArrayList<>();
        TestMedia.await(() -> {
            // Searches the latest dialog for the failure text until it appears; the screen must
            // then stay open.
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(tip, "保存失败", View.FIND_VIEWS_WITH_TEXT);
            return !tip.isEmpty();
        });
        assertFalse(shiPin.isFinishing());
    }

    /** An audio that can't be opened still takes the loading view down. */
    @Test
    public void missingMusicHidesLoading() {
        // The audio path names a file that was never made.
        Intent intent = new Intent(app, ShiPinActivity.class)
                .putExtra("path", TestMedia.video(in, "v.mp4", 64, 48, true).getPath())
                .putExtra("yinping", new File(in, "gone.mp3").getPath());
        start(ShiPinActivity.class, intent);
        // The loading dialog must close even though the audio can't be opened.
        TestMedia.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private ClipData.Item photo(String name) {
        File photo = new File(in, name);
        // ffmpeg writes one red 64 x 48 frame, its format taken from the file's extension.
        TestMedia.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=red:size=64x48", "-frames:v", "1", photo.getPath());
        return new ClipData.Item(Uri.fromFile(photo));
    }

    @Test
    public void photoAlbum() {
        ClipData photos = new ClipData("", new String[]{"image/png"}, photo("p1.png"));
        photos.addItem(photo("p2.png"));
        Intent picked = new Intent();
        picked.setClipData(photos);
        click(launcher, R.id.add_btn);
        // The add button's for-result request is answered with both photos; the launcher then
        // starts MakeAlbumActivity.
        shadowOf(launcher).receiveResult(shadowOf(launcher).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        MakeAlbumActivity album = start(MakeAlbumActivity.class, shadowOf(launcher).getNextStartedActivity());
        album.findViewById(R.id.ibPickerVideo).performClick();
        // Confirm makes the album; the test waits for the screen to finish.
        TestMedia.await(album::isFinishing);
        List<DzxcModel> stored = LitePal.findAll(DzxcModel.class);
        // Exactly one DzxcModel row must be stored in LitePal.
        assertEquals(1, stored.size());
        String path = stored.get(0).path;
        // startsWith lets other stream lines follow the 540 x 960 video line.
        assertTrue(TestMedia.streams(new File(path)).startsWith("video,540,960"));
        // onResume is called by hand on the second fragment before its list is tapped.
        launcher.getSupportFragmentManager().getFragments().get(1).onResume();
        Intent play = tap(launcher, R.id.rv);
        assertEquals(SimplePlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(path, play.getStringExtra("VIDEO"));
    }

    @Test
    public void myWorks() {
        // A work placed in the save folder, which the my works list shows.
        File work = TestMedia.video(new File(app.getSaveDir()), "w.mp4", 64, 48, false);
        MyZuoPinActivity works = start(MyZuoPinActivity.class, click(launcher, R.id.my_zp));
        VideoPreviwActivity preview = start(VideoPreviwActivity.class, tap(works, R.id.recyclerPickerVideo));
        VideoView video = preview.findViewById(R.id.video_view);
        assertEquals(work.getPath(), shadowOf(video).getVideoPath());
        // The prepared listener must cope with a null player here.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        ImageView play = preview.findViewById(R.id.play_button);
        // The first tap leaves the video stopped with the start icon; the second starts playback.
        play.performClick();
        assertFalse(video.isPlaying());
        assertEquals(R.mipmap.start_icon, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertTrue(video.isPlaying());
    }
}
