/*
 * Stores one boolean, "personal", in the "settings" shared preferences; it reads true until it is
 * first written, and setEnabled writes it asynchronously with apply().
 */
package com.renlerio.igaoi.zouq.ad;

import android.content.SharedPreferences;

import com.renlerio.igaoi.zouq.App;

/**
 * The personalised recommendation switch, on until turned off.
 */
public final class NotificationPrefs {
    private static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return App.getContext().getSharedPreferences("settings", 0);
    }

    public static boolean isEnabled() {
        return prefs().getBoolean("personal", true);
    }

    public static void setEnabled(boolean enabled) {
        prefs().edit().putBoolean("personal", enabled).apply();
    }
}
