/*
 * Butter Knife binder for SettingFragment. The constructor looks up each required view in the
 * inflated layout, fills the fragment's annotated fields, and attaches click listeners that
 * forward to viewClick; unbind reverses both. Each clickable view is kept in a field of its own so
 * that its listener can be removed later.
 */
package com.renlerio.igaoi.zouq.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlerio.igaoi.zouq.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Utils.findRequiredView and findRequiredViewAsType throw IllegalStateException, naming the
     * description string, when an id is missing or of the wrong type, so a layout lacking any of
     * these ids fails here.
     */
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        View view;
        // A single lookup serves qib_user_notice both as the target's ImageView field and as a
        // click source forwarding to viewClick.
        view = Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        target.qib_user_notice = Utils.castView(view, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        this.noticeView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap yields one viewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        target.fl_feed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'fl_feed'", FrameLayout.class);
        // The remaining rows have no field on the target; the binder keeps them only so that
        // unbind can detach their listeners.
        view = Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'");
        this.feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.policy, "method 'viewClick'");
        this.policyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'");
        this.layoutPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layoutAbout, "method 'viewClick'");
        this.layoutAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    /**
     * Must run at most once: a second call dereferences the nulled views. The fields set on the
     * target are cleared too.
     */
    @Override
    public void unbind() {
        target.topBar = null;
        target.qib_user_notice = null;
        target.fl_feed = null;
        target = null;
        // Removing each listener drops the anonymous class's reference to the fragment captured as
        // target.
        noticeView.setOnClickListener(null);
        noticeView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        policyView.setOnClickListener(null);
        policyView = null;
        layoutPrivacyView.setOnClickListener(null);
        layoutPrivacyView = null;
        layoutAboutView.setOnClickListener(null);
        layoutAboutView = null;
    }

    /**
     * Package-private fields, all set by the constructor and all nulled by unbind.
     */
    SettingFragment target;
    View noticeView;
    View feedbackView;
    View policyView;
    View layoutPrivacyView;
    View layoutAboutView;
}
