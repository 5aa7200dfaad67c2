/*
 * Collects feedback text. An empty field shows a tip and the screen stays; any other text shows a
 * thank-you toast and closes the screen, and this code does not store the text or pass it on.
 */
package com.renlerio.igaoi.zouq.activty;

import android.widget.EditText;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.renlerio.igaoi.zouq.R;
import com.renlerio.igaoi.zouq.ad.BaseActivity;

/**
 * Feedback; no server is named, so nothing is sent.
 */
public class FeedbackActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        ((QMUITopBarLayout) findViewById(R.id.topbar)).setTitle("意见反馈");
        EditText content = findViewById(R.id.et_content);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // length() counts characters, so text made only of spaces still passes.
            if (content.length() == 0) {
                showTip(v, "请输入反馈内容");
                return;
            }
            Toast.makeText(this, "感谢您的反馈！", Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}
