package h.b.a;

/** Stand-in for h.b.a's permission groups. */
public class Permission {
    public static class Group {
        public static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }
}
