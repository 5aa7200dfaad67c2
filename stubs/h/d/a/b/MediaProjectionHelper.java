/*
 * startMediaProjection must run first, since it keeps the cache directory and notification service
 * that the later calls use. onActivityResult creates the temp file and posts notification 1, and
 * stopMediaProjection passes that file to the callback from startMediaRecorder.
 */
package h.d.a.b;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.widget.Chronometer;

import java.io.File;

import h.d.a.a.MediaRecorderCallback;
import h.d.a.a.NotificationEngine;

/** Stand-in for the screen recorder h.d.a, a device: asks for the capture the Android way; records an empty file. */
public class MediaProjectionHelper {
    private static final MediaProjectionHelper INSTANCE = new MediaProjectionHelper();
    private NotificationEngine factory;
    private MediaRecorderCallback callback;
    private NotificationManager notifier;
    private File cacheDir, file;

    public static MediaProjectionHelper getInstance() { return INSTANCE; }
    public void setNotificationEngine(NotificationEngine factory) { this.factory = factory; }
    public void startMediaRecorder(Chronometer chronometer, boolean show, MediaRecorderCallback callback) { this.callback = callback; }

    public void startMediaProjection(Activity activity) {
        cacheDir = activity.getCacheDir();
        notifier = activity.getSystemService(NotificationManager.class);
        activity.startActivityForResult(activity.getSystemService(MediaProjectionManager.class).createScreenCaptureIntent(), 1);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, boolean audio, boolean notify) {
        try {
            file = File.createTempFile("record", ".mp4", cacheDir);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        notifier.notify(1, factory.getNotification());
    }

    public void stopMediaProjection(Activity activity) {
        if (file != null) callback.onSuccess(file);
        stopMediaRecorder();
    }

    public void stopMediaRecorder() {
        file = null;
        notifier.cancel(1);
    }
}
