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
    private static final String CHANNEL = "record";
    private static NotificationHelper instance;

    private NotificationHelper() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            App.getContext().getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    CHANNEL, App.getContext().getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    public static NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    public NotificationCompat.Builder getBuilder() {
        return new NotificationCompat.Builder(App.getContext(), CHANNEL).setSmallIcon(R.mipmap.start_bg);
    }
}
