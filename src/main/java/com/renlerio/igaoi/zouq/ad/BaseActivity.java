/*
 * Gives every screen one loading dialog at a time, short info tips that close themselves after 1.5
 * s, and empty ad and banner hooks. A permission result runs the pending permissionCallback once
 * and then onPermissionGranted(), but only when none of the requested permissions was denied. The
 * back key goes through handleBack(), which finishes the screen unless a subclass overrides it.
 */
package com.renlerio.igaoi.zouq.ad;

import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.renlerio.igaoi.zouq.base.ActivityContext;

/**
 * Screen base with the loading and tip dialogs, the permission result and the back key. No ad
 * network is named anywhere, so the ad and banner containers stay empty.
 */
public abstract class BaseActivity extends ActivityContext {
    /**
     * A reference to the screen that stays valid inside inner classes and lambdas, where this
     * would mean something else.
     */
    protected BaseActivity activityContext = this;
    /** Set by PermissionHelper; runs once the requested permissions are all granted. */
    public Runnable permissionCallback;
    private QMUITipDialog loading;

    public void showLoading(String text) {
        // Any earlier dialog is dismissed first, so repeated calls never leave an older one
        // showing that hideLoading() can no longer reach.
        hideLoading();
        loading = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(text).create();
        loading.show();
    }

    public void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            // Cleared so that a second hideLoading() does nothing.
            loading = null;
        }
    }

    public void showTip(View view, String text) {
        QMUITipDialog tip = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO).setTipWord(text).create();
        tip.show();
        // The dismiss is posted on the given view, so the tip closes 1500 ms after it appears.
        view.postDelayed(tip::dismiss, 1500);
    }

    protected void loadAds(ViewGroup top, ViewGroup bottom) {
    }

    protected void showBanner(ViewGroup banner, ViewGroup banner2) {
    }

    protected void onPermissionGranted() {
    }

    protected void handleBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied permission returns before anything runs, and permissionCallback stays set.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // The field is cleared before the run, so a callback runs at most once, even if it sets a
        // new callback for a later request.
        Runnable callback = permissionCallback;
        permissionCallback = null;
        if (callback != null) {
            callback.run();
        }
        onPermissionGranted();
    }
}
