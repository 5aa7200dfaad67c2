/*
 * Entry screen that asks ConsentHelper to show a consent dialog, whose boolean result tells
 * whether one was shown. Agreeing opens LauncherActivity and closes this screen; disagreeing only
 * closes it.
 */
package com.renlerio.igaoi.zouq.activty;

import android.content.Intent;

import com.renlerio.igaoi.zouq.R;
import com.renlerio.igaoi.zouq.base.ActivityContext;
import com.renlerio.igaoi.zouq.view.ConsentHelper;

public class StartActivity extends ActivityContext {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initData() {

        // when no dialog is shown, go straight on to the launcher
        if (!ConsentHelper.showConsent(this, new ConsentHelper.ConsentListener() {
            @Override
            public void onAgree() {
                startActivity(new Intent(activity, LauncherActivity.class));
                // Finishing here keeps this screen off the back stack, so back from the launcher
                // does not return to it.
                finish();
            }

            @Override
            public void onDisagree() {
                finish();
            }
        })){
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }
}
