/*
 * Settings tab: shows a feed ad container, rows for feedback, two PrivacyActivity pages and the
 * about screen, and an icon that toggles the NotificationPrefs flag. Views and click routing are
 * wired by SettingFragment_ViewBinding, so the fields below are null until that binder has run and
 * again after it unbinds.
 */
package com.renlerio.igaoi.zouq.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlerio.igaoi.zouq.R;
import com.renlerio.igaoi.zouq.activty.AboutActivity;
import com.renlerio.igaoi.zouq.activty.FeedbackActivity;
import com.renlerio.igaoi.zouq.activty.PrivacyActivity;
import com.renlerio.igaoi.zouq.ad.AdFragment;
import com.renlerio.igaoi.zouq.ad.NotificationPrefs;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment extends AdFragment {


    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl_feed)
    FrameLayout fl_feed;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initView() {
        addAdContainer(fl_feed);
        topBar.setTitle("我的");
        // The icon mirrors the stored flag when the view is built; viewClick keeps the icon in
        // step afterwards.
        qib_user_notice.setImageResource(NotificationPrefs.isEnabled()
                ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close);
        // The toggle is visible only when R.string.channel equals "vivo", "xiaomi" or "baidu"; any
        // other value hides it with GONE.
        qib_user_notice.setVisibility("vivo".equals(getString(R.string.channel)) || "xiaomi".equals(getString(R.string.channel)) || "baidu".equals(getString(R.string.channel)) ? View.VISIBLE : View.GONE);

    }

    @OnClick
    public void viewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.feedback:
                intent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.policy:
                // PrivacyActivity.start takes 1 for the policy row and 0 for the privacy row.
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.layoutAbout:
                intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.qib_user_notice:
                // Flips the flag so that the icon, the stored value and the toast change together;
                // for example, when enabled, it shows the close icon, stores false and toasts that
                // personalized recommendations are off.
                if (NotificationPrefs.isEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    NotificationPrefs.setEnabled(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    NotificationPrefs.setEnabled(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


}
