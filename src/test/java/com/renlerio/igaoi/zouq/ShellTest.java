/*
 * Runs the launcher shell: consent at start, the three tabs, screen recording in the 录屏 tab and
 * the rows of the 我的 tab. A LauncherActivity is built for each test. tap clicks and then idles the
 * main looper so posted work runs. inDialog finds the view in the latest dialog whose text is
 * exactly the given string. open asserts the class of the activity a screen started, then starts
 * it.
 */
package com.renlerio.igaoi.zouq;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.Fragment;

import com.quexin.pickmedialib.PickerMedia;
import com.renlerio.igaoi.zouq.activty.*;
import com.renlerio.igaoi.zouq.ad.NotificationPrefs;
import com.renlerio.igaoi.zouq.fragment.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The start, the 录屏 tab and the 我的 tab. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    private final LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
    private final ShadowActivity shadow = shadowOf(launcher);

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View inDialog(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case, so
        // the filter keeps only exact matches; get fails the test when none is left.
        return found.stream().filter(v -> text.equals(((TextView) v).getText().toString())).findFirst().get();
    }

    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private View tab(int index, int id) {
        // Assumes the radio buttons and the fragments share one order, so index 2 is both the
        // third button and SettingFragment.
        tap(((RadioGroup) launcher.findViewById(R.id.rg_tabs)).getChildAt(index));
        return launcher.getSupportFragmentManager().getFragments().get(index).requireView().findViewById(id);
    }

    private void grant() {
        shadowOf(launcher.getApplication()).grantPermissions(RECORD_AUDIO, WRITE_EXTERNAL_STORAGE);
    }

    private String text(int row, Class<? extends Activity> screen) {
        tap(tab(2, row));
        // Reads the text the opened screen shows in tv_text.
        return ((TextView) open(launcher, screen).findViewById(R.id.tv_text)).getText().toString();
    }

    @Test
    public void agreeOpensTheTabsAndIsRemembered() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Agreeing finishes StartActivity, which then starts LauncherActivity.
        tap(inDialog("同意"));
        assertTrue(start.isFinishing());
        LauncherActivity next = open(start, LauncherActivity.class);
        List<Fragment> tabs = next.getSupportFragmentManager().getFragments();
        // The first tab shows at start and the 我的 tab is hidden.
        assertTrue(tabs.get(0) instanceof HomeFrament1 && tabs.get(1) instanceof Tab2Frament
                && tabs.get(2) instanceof SettingFragment && !tabs.get(0).isHidden() && tabs.get(2).isHidden());
        tap(next.findViewById(R.id.tab_mine));
        assertTrue(tabs.get(0).isHidden() && tabs.get(1).isHidden() && !tabs.get(2).isHidden());
        // With consent stored, a new StartActivity goes straight to LauncherActivity without any
        // tap.
        open(Robolectric.buildActivity(StartActivity.class).setup().get(), LauncherActivity.class);
    }

    @Test
    public void disagreeCloses() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        tap(inDialog("不同意"));
        assertTrue(start.isFinishing());
        // Disagreeing finishes the screen and starts nothing.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void recordsTheScreen() {
        ImageView start = (ImageView) tab(0, R.id.start_lz);
        tap(start);
        // Without the permissions a dialog offers 去授权; its tap asks for them with RECORD_AUDIO
        // second.
        tap(inDialog("去授权"));
        assertEquals(RECORD_AUDIO, shadow.getLastRequestedPermission().requestedPermissions[1]);

        grant();
        tap(start);
        // The capture request is answered with RESULT_OK, after which the button shows the stop
        // icon.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals(R.mipmap.stop_lz, shadowOf(start.getDrawable()).getCreatedFromResId());
        // Stopping saves one vid_*.mp4 file and shows a toast.
        tap(start);
        String[] saved = new File(App.getContext().getSaveDir()).list();
        assertTrue(saved.length == 1 && saved[0].matches("vid_.+\\.mp4"));
        assertEquals("录屏已保存！", ShadowToast.getTextOfLatestToast());

        tap(start);
        // After a cancelled capture request, the next tap must ask for capture again.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        tap(start);
        assertNotNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void pickInTheEditTabIsNoCapture() {
        tap(tab(1, R.id.img3));
        // The launcher gets this pick result, but the 录屏 tab must stay idle, its start title still
        // visible.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("file:///a.mp4")));
        assertEquals(View.VISIBLE, tab(0, R.id.start_title).getVisibility());
    }

    @Test
    public void freeMakeGoesToTheAlbum() throws Exception {
        File photo = new File(launcher.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 x 8 PNG as the picked photo.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        grant();
        tap(tab(0, R.id.free_make));
        MulpActivity mulp = open(launcher, MulpActivity.class);
        // The album screen's for-result request is answered with the photo's URI; it then finishes
        // and starts MakeAlbumActivity.
        shadowOf(mulp).receiveResult(shadowOf(mulp).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        assertTrue(mulp.isFinishing());
        List<?> models = (List<?>) open(mulp, MakeAlbumActivity.class).getIntent().getSerializableExtra("models");
        // The models extra holds PickerMedia items whose path is the photo's file path.
        assertEquals(photo.getPath(), ((PickerMedia) models.get(0)).getPath());
    }

    @Test
    public void feedback() {
        tap(tab(2, R.id.feedback));
        FeedbackActivity feedback = open(launcher, FeedbackActivity.class);
        View submit = feedback.findViewById(R.id.btn_submit);
        tap(submit);
        // An empty submit shows a dialog and keeps the screen open.
        inDialog("请输入反馈内容");
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("很好用");
        // Once text is entered, submit thanks the user and closes.
        tap(submit);
        assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void agreementAndPrivacy() {
        assertEquals(launcher.getString(R.string.user_agreement), text(R.id.policy, PrivacyActivity.class));
        // Both rows open PrivacyActivity, each with its own text.
        assertEquals(launcher.getString(R.string.privacy_policy), text(R.id.layoutPrivacy, PrivacyActivity.class));
    }

    @Test
    public void about() {
        assertEquals("录屏大师\n版本 1.0", text(R.id.layoutAbout, AboutActivity.class));
    }

    @Test
    public void personalisedRecommendation() {
        ImageView notice = (ImageView) tab(2, R.id.qib_user_notice);
        // The switch is visible on first show.
        assertEquals(View.VISIBLE, notice.getVisibility());
        // The first tap turns the setting off with the closed icon; the second turns it on with
        // the open icon and a toast.
        tap(notice);
        assertFalse(NotificationPrefs.isEnabled());
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(notice.getDrawable()).getCreatedFromResId());
        tap(notice);
        assertTrue(NotificationPrefs.isEnabled());
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(notice.getDrawable()).getCreatedFromResId());
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
    }
}
