package com.renlerio.igaoi.zouq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renlerio.igaoi.zouq.activty.*;
import com.renlerio.igaoi.zouq.entity.DzxcModel;
import com.renlerio.igaoi.zouq.fragment.Tab2Frament;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J4's picker, J5, J9 and J8, each from the 剪辑 tab. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    /** MediaStore as the test sets it: one video and one audio at most. */
    public static class Media extends ContentProvider {
        static String video, audio;

        public boolean onCreate() { return true; }

        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            String path = uri.getPath().contains("video") ? video : audio;
            if (path != null) cursor.addRow(new Object[]{path});
            return cursor;
        }

        public String getType(Uri uri) { return null; }

        public Uri insert(Uri uri, ContentValues v) { return null; }

        public int delete(Uri uri, String s, String[] a) { return 0; }

        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private final App app = App.getInstance();
    private final File in = app.getExternalFilesDir("in");
    private FragmentActivity launcher;
    private View tab;

    @Before
    public void setUp() {
        Media.video = Media.audio = null;
        Robolectric.buildContentProvider(Media.class).create("media");
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        tab = launcher.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Tab2Frament).findFirst().get().getView();
    }

    private Intent click(Activity activity, View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Waits for the list to fill, then taps row i. */
    private Intent tap(Activity activity, int id, int i) {
        RecyclerView rv = activity.findViewById(id);
        TestMedia.await(() -> rv.getAdapter().getItemCount() > i);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        return click(activity, rv.findViewHolderForAdapterPosition(i).itemView);
    }

    private void grant() {
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    @Test
    public void cropPicker() {
        grant();
        Media.video = TestMedia.video(in, "a.mp4", 64, 48, false).getPath();
        PickerVideoActivity picker = start(PickerVideoActivity.class, click(launcher, tab.findViewById(R.id.img1)));
        View ok = picker.findViewById(R.id.ibPickerVideo);
        tap(picker, R.id.recyclerPickerVideo, 0);
        assertEquals(View.VISIBLE, ok.getVisibility());
        tap(picker, R.id.recyclerPickerVideo, 0);
        assertEquals(View.GONE, ok.getVisibility());
        tap(picker, R.id.recyclerPickerVideo, 0);
        Intent crop = click(picker, ok);
        assertEquals(CcActivity.class.getName(), crop.getComponent().getClassName());
        assertTrue(crop.getExtras().toString().contains(Media.video));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pickerWithoutPermissionAsks() {
        PickerVideoActivity picker = start(PickerVideoActivity.class, click(launcher, tab.findViewById(R.id.img1)));
        assertEquals(View.VISIBLE, picker.findViewById(R.id.emptyView).getVisibility());
        picker.findViewById(R.id.empty_view_button).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(picker).getLastRequestedPermission();
        assertEquals(Arrays.asList("android.permission.MANAGE_EXTERNAL_STORAGE"), Arrays.asList(asked.requestedPermissions));
    }

    private ShiPinActivity music(boolean sound) {
        grant();
        File audio = new File(in, "song.m4a");
        TestMedia.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=duration=1", audio.getPath());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Media.audio = audio.getPath();
        Media.video = TestMedia.video(in, "v.mp4", 64, 48, sound).getPath();
        PickerVideoActivity1 audios = start(PickerVideoActivity1.class, click(launcher, tab.findViewById(R.id.img2)));
        tap(audios, R.id.recyclerPickerVideo, 0);
        PickerVideoActivity videos = start(PickerVideoActivity.class, click(audios, audios.findViewById(R.id.ibPickerVideo)));
        tap(videos, R.id.recyclerPickerVideo, 0);
        Intent intent = click(videos, videos.findViewById(R.id.ibPickerVideo));
        assertEquals(Media.video, intent.getStringExtra("path"));
        assertEquals(Media.audio, intent.getStringExtra("yinping"));
        ShiPinActivity shiPin = start(ShiPinActivity.class, intent);
        shiPin.findViewById(R.id.daochu).performClick();
        return shiPin;
    }

    @Test
    public void addMusic() {
        ShiPinActivity shiPin = music(true);
        TestMedia.await(shiPin::isFinishing);
        File[] saved = new File(app.getSaveDir()).listFiles();
        assertEquals(1, saved.length);
        assertTrue(TestMedia.streams(saved[0]).contains("audio"));
    }

    @Test
    public void addMusicToSilentVideoFails() {
        ShiPinActivity shiPin = music(false);
        List<View> tip = new ArrayList<>();
        TestMedia.await(() -> {
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText((ArrayList<View>) tip, "保存失败", View.FIND_VIEWS_WITH_TEXT);
            return !tip.isEmpty();
        });
        assertFalse(shiPin.isFinishing());
    }

    @Test
    public void photoAlbum() {
        Intent pick = new Intent();
        ClipData photos = null;
        for (String name : new String[]{"p1.png", "p2.png"}) {
            File photo = new File(in, name);
            TestMedia.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=red:size=64x48", "-frames:v", "1", photo.getPath());
            ClipData.Item item = new ClipData.Item(Uri.fromFile(photo));
            if (photos == null) photos = new ClipData("photos", new String[]{"image/png"}, item);
            else photos.addItem(item);
        }
        pick.setClipData(photos);
        tab.findViewById(R.id.add_btn).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(launcher).receiveResult(shadowOf(launcher).getNextStartedActivityForResult().intent, Activity.RESULT_OK, pick);
        MakeAlbumActivity album = start(MakeAlbumActivity.class, shadowOf(launcher).getNextStartedActivity());
        album.findViewById(R.id.btn_make).performClick();
        TestMedia.await(album::isFinishing);
        List<DzxcModel> stored = LitePal.findAll(DzxcModel.class);
        assertEquals(1, stored.size());
        assertTrue(TestMedia.streams(new File(stored.get(0).path)).startsWith("video,540,960"));
        launcher.getSupportFragmentManager().getFragments().get(1).onResume();
        Intent play = tap(launcher, R.id.rv, 0);
        assertEquals(SimplePlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(stored.get(0).path, play.getStringExtra("VIDEO"));
    }

    @Test
    public void myWorks() {
        File work = TestMedia.video(new File(app.getSaveDir()), "w.mp4", 64, 48, false);
        MyZuoPinActivity works = start(MyZuoPinActivity.class, click(launcher, tab.findViewById(R.id.my_zp)));
        VideoPreviwActivity preview = start(VideoPreviwActivity.class, tap(works, R.id.recyclerPickerVideo, 0));
        VideoView video = preview.findViewById(R.id.video_view);
        assertEquals(work.getPath(), shadowOf(video).getVideoPath());
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        View play = preview.findViewById(R.id.play_button);
        play.performClick();
        assertFalse(video.isPlaying());
        play.performClick();
        assertTrue(video.isPlaying());
    }
}
