/*
 * Butter Knife binder for Tab2Frament: it assigns topbar, rv and fl_feed, and sends taps on img1
 * to img4, my_zp and add_btn to the fragment's onClick. unbind clears the fields, removes the
 * listeners and releases the fragment.
 */
package com.renlerio.igaoi.zouq.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlerio.igaoi.zouq.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab2Frament_ViewBinding implements Unbinder {
    /**
     * Each findRequiredView call throws if the layout lacks that id, so a layout mismatch fails
     * here instead of leaving a null field.
     */
    public Tab2Frament_ViewBinding(Tab2Frament target, View source) {
        this.target = target;
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.fl_feed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'fl_feed'", FrameLayout.class);
        this.img1View = Utils.findRequiredView(source, R.id.img1, "method 'onClick'");
        // The debouncing listener turns repeated taps within one main-thread cycle into a single
        // onClick, so pendingViewId is set once per gesture.
        this.img1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        this.img2View = Utils.findRequiredView(source, R.id.img2, "method 'onClick'");
        this.img2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // All six buttons share one forwarding pattern; onClick tells them apart by view id.
        View view = Utils.findRequiredView(source, R.id.img3, "method 'onClick'");
        this.img3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img4, "method 'onClick'");
        this.img4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_zp, "method 'onClick'");
        this.myZpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_btn, "method 'onClick'");
        this.addBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        target.topbar = null;
        target.rv = null;
        target.fl_feed = null;
        target = null;
        img1View.setOnClickListener(null);
        img1View = null;
        img2View.setOnClickListener(null);
        img2View = null;
        img3View.setOnClickListener(null);
        img3View = null;
        img4View.setOnClickListener(null);
        img4View = null;
        myZpView.setOnClickListener(null);
        myZpView = null;
        addBtnView.setOnClickListener(null);
        addBtnView = null;
    }

    /**
     * Kept only so that unbind can detach the listeners and release the fragment.
     */
    Tab2Frament target;
    View img1View;
    View img2View;
    View img3View;
    View img4View;
    View myZpView;
    View addBtnView;
}
