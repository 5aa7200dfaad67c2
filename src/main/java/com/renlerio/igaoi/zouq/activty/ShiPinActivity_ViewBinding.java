/*
 * Binds ShiPinActivity's four annotated view fields by looking each id up in the given root view
 * and casting it to the field's type. Butter Knife's findRequiredViewAsType raises an error naming
 * the field when an id is absent or has the wrong type.
 */
package com.renlerio.igaoi.zouq.activty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlerio.igaoi.zouq.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ShiPinActivity_ViewBinding implements Unbinder {
    /**
     * The quoted "field '…'" strings are used only in that error message.
     */
    public ShiPinActivity_ViewBinding(ShiPinActivity activity, View view) {
        activity.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        activity.videoView = Utils.findRequiredViewAsType(view, R.id.video_view, "field 'videoView'", VideoView.class);
        activity.daochu = Utils.findRequiredViewAsType(view, R.id.daochu, "field 'daochu'", ImageView.class);
        activity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
    }
}
