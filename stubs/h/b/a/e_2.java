package h.b.a;

/** Stand-in for h.b.a's permission groups: a.a is storage. */
public class e_2 {
    public static class a {
        public static final String[] a = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }
}
