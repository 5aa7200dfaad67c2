package com.renlerio.igaoi.zouq;

import static com.renlerio.igaoi.zouq.Ui.inDialog;
import static com.renlerio.igaoi.zouq.Ui.open;
import static com.renlerio.igaoi.zouq.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlerio.igaoi.zouq.activty.AboutActivity;
import com.renlerio.igaoi.zouq.activty.FeedbackActivity;
import com.renlerio.igaoi.zouq.activty.LauncherActivity;
import com.renlerio.igaoi.zouq.activty.PrivacyActivity;
import com.renlerio.igaoi.zouq.ad.NotificationPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J12 to J15 from the 我的 tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingTabTest {
    private LauncherActivity launcher;

    @Before
    public void setUp() {
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        tap(launcher.findViewById(R.id.tab_mine));
    }

    private View row(int id) {
        return launcher.getSupportFragmentManager().getFragments().get(2).requireView().findViewById(id);
    }

    private String shownText(int row, Class<? extends android.app.Activity> screen) {
        tap(row(row));
        return ((TextView) open(launcher, screen).findViewById(R.id.tv_text)).getText().toString();
    }

    @Test
    public void feedback() {
        tap(row(R.id.feedback));
        FeedbackActivity feedback = open(launcher, FeedbackActivity.class);
        View submit = feedback.findViewById(R.id.btn_submit);
        tap(submit);
        inDialog("请输入反馈内容");
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("很好用");
        tap(submit);
        assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void agreementAndPrivacy() {
        assertEquals(launcher.getString(R.string.user_agreement), shownText(R.id.policy, PrivacyActivity.class));
        assertEquals(launcher.getString(R.string.privacy_policy), shownText(R.id.layoutPrivacy, PrivacyActivity.class));
    }

    @Test
    public void about() {
        assertEquals("录屏大师\n版本 1.0", shownText(R.id.layoutAbout, AboutActivity.class));
    }

    @Test
    public void personalisedRecommendation() {
        ImageView notice = (ImageView) row(R.id.qib_user_notice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        tap(notice);
        assertFalse(NotificationPrefs.isEnabled());
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(notice.getDrawable()).getCreatedFromResId());
        tap(notice);
        assertTrue(NotificationPrefs.isEnabled());
        assertEquals(R.mipmap.icon_set_notice_open, shadowOf(notice.getDrawable()).getCreatedFromResId());
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
    }
}
