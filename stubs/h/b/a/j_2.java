package h.b.a;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/** Stand-in for the permission checker h.b.a: whether the context holds the permissions. */
public class j_2 {
    public static boolean d(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean e(Context context, String[] permissions) {
        for (String p : permissions) if (!d(context, p)) return false;
        return true;
    }
}
