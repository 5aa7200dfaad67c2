/*
 * Gives each caller a fresh NotificationCompat builder on the "record" channel, with the small
 * icon already set. On API 26 and later it first creates that channel with low importance, named
 * after the app, because notifications there must have a channel.
 */
package com.renlerio.igaoi.zouq.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.renlerio.igaoi.zouq.App;
import com.renlerio.igaoi.zouq.R;

/**
 * Builders for the app's notifications, on the app's own channel.
 */
public final class NotificationHelper {
    private static final NotificationHelper INSTANCE = new NotificationHelper();

    public static NotificationHelper getInstance() {
        return INSTANCE;
    }

    public NotificationCompat.Builder getBuilder() {
        App app = App.getContext();
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel that already exists is allowed and does not change its
            // importance, so this runs for every builder.
            app.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    "record", app.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(app, "record").setSmallIcon(R.mipmap.start_bg);
    }
}
