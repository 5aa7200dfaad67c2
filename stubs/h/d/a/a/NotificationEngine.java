package h.d.a.a;

import android.app.Notification;

/** Stand-in for h.d.a's notification factory. */
public interface NotificationEngine {
    Notification getNotification();
}
