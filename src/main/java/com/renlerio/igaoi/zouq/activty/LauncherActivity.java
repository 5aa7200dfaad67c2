/*
 * Hosts the three tab fragments in one container: all are added once, and then the radio group
 * hides every tab and shows the one whose button is checked. Activity results that no launcher in
 * the activity's registry claims go to the first tab as a screen-capture result.
 */
package com.renlerio.igaoi.zouq.activty;

import android.content.Intent;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.renlerio.igaoi.zouq.R;
import com.renlerio.igaoi.zouq.ad.BaseActivity;
import com.renlerio.igaoi.zouq.fragment.HomeFrament1;
import com.renlerio.igaoi.zouq.fragment.SettingFragment;
import com.renlerio.igaoi.zouq.fragment.Tab2Frament;

/**
 * The main screen: the tabs 录屏, 剪辑 and 我的, one shown at a time.
 */
public class LauncherActivity extends BaseActivity {
    /**
     * The order must match the buttons in rg_tabs, since tab i is shown when child i of the group
     * is the checked one.
     */
    private final Fragment[] tabs = {new HomeFrament1(), new Tab2Frament(), new SettingFragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData() {
        FragmentTransaction add = getSupportFragmentManager().beginTransaction();
        for (Fragment tab : tabs) {
            // Every tab is added up front and afterwards only hidden or shown, so each keeps its
            // view and state across switches.
            add.add(R.id.fl_tabs, tab);
        }
        add.commit();
        RadioGroup bar = findViewById(R.id.rg_tabs);
        bar.setOnCheckedChangeListener((group, id) -> {
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < tabs.length; i++) {
                tx.hide(tabs[i]);
                if (group.getChildAt(i).getId() == id) {
                    tx.show(tabs[i]);
                }
            }
            tx.commit();
        });
        // Called after the listener is set so that the hide-and-show pass can run for the 录屏 tab.
        bar.check(R.id.tab_record);
    }

    /** A result no tab's picker registered is the 录屏 tab's screen capture. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // tabs[0] must stay the HomeFrament1 instance, or the cast below fails.
        if (!getActivityResultRegistry().dispatchResult(requestCode, resultCode, data)) {
            ((HomeFrament1) tabs[0]).onScreenCaptureResult(requestCode, resultCode, data);
        }
    }
}
