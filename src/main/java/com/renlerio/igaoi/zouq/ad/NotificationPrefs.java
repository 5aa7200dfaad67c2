package com.renlerio.igaoi.zouq.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.renlerio.igaoi.zouq.App;

/**
 * The personalised recommendation switch, kept in SharedPreferences; on until turned off.
 */
public final class NotificationPrefs {
    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static boolean isEnabled() {
        return prefs().getBoolean("personal", true);
    }

    public static void setEnabled(boolean enabled) {
        prefs().edit().putBoolean("personal", enabled).apply();
    }
}
