/*
 * Shows a two-button consent dialog unless the consent preferences already hold agreed = true; the
 * result says whether the dialog was shown, and the listener hears the choice.
 */
package com.renlerio.igaoi.zouq.view;

import android.app.Activity;
import android.content.SharedPreferences;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.renlerio.igaoi.zouq.R;

/**
 * The consent dialog of the first start; a consent given is remembered.
 */
public final class ConsentHelper {
    public interface ConsentListener {
        void onAgree();

        void onDisagree();
    }

    public static boolean showConsent(Activity activity, ConsentListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences("consent", 0);
        // Only agreeing sets this flag, so after a refusal the dialog shows again on the next
        // call.
        if (prefs.getBoolean("agreed", false)) {
            return false;
        }
        new QMUIDialog.MessageDialogBuilder(activity)
                .setMessage(R.string.consent_message)
                .setTitle("用户协议与隐私政策")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addAction("不同意", (dialog, index) -> {
                    dialog.dismiss();
                    listener.onDisagree();
                })
                .addAction("同意", (dialog, index) -> {
                    // The flag is stored before onAgree runs, and apply updates the in-memory
                    // preferences at once.
                    prefs.edit().putBoolean("agreed", true).apply();
                    dialog.dismiss();
                    listener.onAgree();
                })
                .show();
        // False means the listener is never called, so the caller must go on by itself.
        return true;
    }
}
