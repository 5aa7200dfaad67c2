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
    private final HomeFrament1 home = new HomeFrament1();
    private final Fragment[] tabs = {home, new Tab2Frament(), new SettingFragment()};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData() {
        FragmentTransaction add = getSupportFragmentManager().beginTransaction();
        for (Fragment tab : tabs) {
            add.add(R.id.fl_tabs, tab);
        }
        add.commit();
        RadioGroup bar = findViewById(R.id.rg_tabs);
        bar.setOnCheckedChangeListener((group, id) -> show(group.indexOfChild(group.findViewById(id))));
        bar.check(R.id.tab_record);
    }

    private void show(int index) {
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i == index) {
                tx.show(tabs[i]);
            } else {
                tx.hide(tabs[i]);
            }
        }
        tx.commit();
    }

    /**
     * Results the tabs' pickers registered go to them; any other is the screen capture that the 录屏 tab
     * asked for. (Forwarding a picker's result would start, or on a cancel stop, a recording.)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!getActivityResultRegistry().dispatchResult(requestCode, resultCode, data)) {
            home.onScreenCaptureResult(requestCode, resultCode, data);
        }
    }
}
