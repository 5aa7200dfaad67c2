package com.renlerio.igaoi.zouq;

import static com.renlerio.igaoi.zouq.Ui.inDialog;
import static com.renlerio.igaoi.zouq.Ui.open;
import static com.renlerio.igaoi.zouq.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.quexin.pickmedialib.n_2;
import com.renlerio.igaoi.zouq.activty.LauncherActivity;
import com.renlerio.igaoi.zouq.activty.MakeAlbumActivity;
import com.renlerio.igaoi.zouq.activty.MulpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** J2 and J3 from the 录屏 tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private LauncherActivity launcher;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadow = shadowOf(launcher);
    }

    private void grant() {
        shadowOf(launcher.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private View home(int id) {
        return launcher.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(id);
    }

    @Test
    public void recordsTheScreen() {
        ImageView start = (ImageView) home(R.id.start_lz);
        tap(start);
        tap(inDialog("去授权"));
        assertTrue(shadow.getLastRequestedPermission().requestedPermissions[1].equals(Manifest.permission.RECORD_AUDIO));

        grant();
        tap(start);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals(R.mipmap.stop_lz, shadowOf(start.getDrawable()).getCreatedFromResId());
        tap(start);
        String[] saved = new File(App.getContext().getSaveDir()).list();
        assertTrue(saved.length == 1 && saved[0].matches("vid_.+\\.mp4"));
        assertEquals("录屏已保存！", ShadowToast.getTextOfLatestToast());

        tap(start);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        tap(start);
        assertNotNull("a reset button asks for the capture again", shadow.getNextStartedActivityForResult());
    }

    @Test
    public void pickerResultOfTheEditTabIsNoCapture() {
        tap(launcher.findViewById(R.id.tab_edit));
        tap(launcher.getSupportFragmentManager().getFragments().get(1).requireView().findViewById(R.id.img3));
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("/sdcard/a.mp4"))));
        assertEquals(View.VISIBLE, home(R.id.start_title).getVisibility());
    }

    @Test
    public void freeMakeGoesToTheAlbum() throws Exception {
        File photo = new File(launcher.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        grant();
        tap(home(R.id.free_make));
        MulpActivity mulp = open(launcher, MulpActivity.class);
        ShadowActivity picker = shadowOf(mulp);
        picker.receiveResult(picker.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        assertTrue(mulp.isFinishing());
        Intent album = picker.getNextStartedActivity();
        assertEquals(MakeAlbumActivity.class.getName(), album.getComponent().getClassName());
        List<?> models = (List<?>) album.getSerializableExtra("models");
        assertEquals(photo.getPath(), ((n_2) models.get(0)).getPath());
    }
}
