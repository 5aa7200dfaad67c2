package com.renlerio.igaoi.zouq;

import static com.renlerio.igaoi.zouq.Ui.inDialog;
import static com.renlerio.igaoi.zouq.Ui.open;
import static com.renlerio.igaoi.zouq.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import com.renlerio.igaoi.zouq.activty.LauncherActivity;
import com.renlerio.igaoi.zouq.activty.StartActivity;
import com.renlerio.igaoi.zouq.fragment.HomeFrament1;
import com.renlerio.igaoi.zouq.fragment.SettingFragment;
import com.renlerio.igaoi.zouq.fragment.Tab2Frament;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** J1: the first start asks for consent; the launcher holds the three tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void agreeOpensTheTabsAndIsRemembered() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        tap(inDialog("同意"));
        assertTrue(start.isFinishing());
        LauncherActivity launcher = open(start, LauncherActivity.class);
        List<Fragment> tabs = launcher.getSupportFragmentManager().getFragments();
        assertTrue(tabs.get(0) instanceof HomeFrament1 && tabs.get(1) instanceof Tab2Frament
                && tabs.get(2) instanceof SettingFragment);
        assertFalse(tabs.get(0).isHidden());
        tap(launcher.findViewById(R.id.tab_mine));
        assertTrue(tabs.get(0).isHidden() && tabs.get(1).isHidden());
        assertFalse(tabs.get(2).isHidden());

        int dialogs = ShadowDialog.getShownDialogs().size();
        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        open(again, LauncherActivity.class);
    }

    @Test
    public void disagreeCloses() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        tap(inDialog("不同意"));
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
