/*
 * Shows one of two texts under a matching title, chosen by the int "type" extra. Type 1 shows the
 * user agreement; any other value, including a missing extra (read as 0), shows the privacy
 * policy. Other screens open it through start().
 */
package com.renlerio.igaoi.zouq.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.renlerio.igaoi.zouq.R;
import com.renlerio.igaoi.zouq.ad.BaseActivity;

/**
 * The user agreement (type 1) or the privacy policy (type 0).
 */
public class PrivacyActivity extends BaseActivity {
    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initData() {
        boolean agreement = getIntent().getIntExtra("type", 0) == 1;
        ((QMUITopBarLayout) findViewById(R.id.topbar)).setTitle(agreement ? "用户协议" : "隐私政策");
        ((TextView) findViewById(R.id.tv_text)).setText(agreement ? R.string.user_agreement : R.string.privacy_policy);
    }
}
