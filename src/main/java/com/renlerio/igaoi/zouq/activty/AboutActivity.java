/*
 * Shows a screen titled 关于我们 whose text is the app name and, on the next line, the versionName
 * read from the package manager for this app's own package.
 */
package com.renlerio.igaoi.zouq.activty;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.renlerio.igaoi.zouq.R;
import com.renlerio.igaoi.zouq.ad.BaseActivity;

/**
 * About: the app's name and version.
 */
public class AboutActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initData() {
        ((QMUITopBarLayout) findViewById(R.id.topbar)).setTitle("关于我们");
        try {
            ((TextView) findViewById(R.id.tv_text)).setText(getString(R.string.app_name) + "\n版本 "
                    + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package, so this is not expected; if it happens, the
            // screen's creation fails with this exception.
            throw new IllegalStateException(e);
        }
    }
}
