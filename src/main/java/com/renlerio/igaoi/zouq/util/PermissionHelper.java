/*
 * Runs the callback at once when every permission is already held; otherwise it stores the
 * callback on the calling BaseActivity and asks the system for the permissions with request code
 * 1.
 */
package com.renlerio.igaoi.zouq.util;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import com.renlerio.igaoi.zouq.ad.BaseActivity;

import h.b.a.Permissions;

/** Asks for permissions; the callback runs once they are all granted. */
public class PermissionHelper {
    public static void requestPermission(Context context, Runnable callback, String... permissions) {
        if (Permissions.isGranted(context, permissions)) {
            callback.run();
            return;
        }
        ((BaseActivity) context).permissionCallback = callback;
        ActivityCompat.requestPermissions((Activity) context, permissions, 1);
    }
}
