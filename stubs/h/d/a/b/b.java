package h.d.a.b;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.widget.Chronometer;

import java.io.File;

/** Stand-in for the screen recorder h.d.a, a device: asks for the capture the Android way; records an empty file. */
public class b {
    private static final b INSTANCE = new b();
    private h.d.a.a.a factory;
    private h.d.a.a.b callback;
    private NotificationManager notifier;
    private File cacheDir, file;

    public static b e() { return INSTANCE; }
    public void f(h.d.a.a.a factory) { this.factory = factory; }
    public void g(Chronometer chronometer, boolean show, h.d.a.a.b callback) { this.callback = callback; }

    public void h(Activity activity) {
        cacheDir = activity.getCacheDir();
        notifier = activity.getSystemService(NotificationManager.class);
        activity.startActivityForResult(activity.getSystemService(MediaProjectionManager.class).createScreenCaptureIntent(), 1);
    }

    public void d(int requestCode, int resultCode, Intent data, boolean audio, boolean notify) {
        try {
            file = File.createTempFile("record", ".mp4", cacheDir);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        notifier.notify(1, factory.a());
    }

    public void j(Activity activity) {
        if (file != null) callback.b(file);
        i();
    }

    public void i() {
        file = null;
        notifier.cancel(1);
    }
}
