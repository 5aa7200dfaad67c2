package h.b.a;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Stand-in for the permission checker h.b.a: whether the context holds the permissions. */
public class Permissions {
    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isGranted(Context context, String[] permissions) {
        for (String p : permissions) if (!isGranted(context, p)) return false;
        return true;
    }
}
