package h.d.a.a;

import java.io.File;

/** Stand-in for h.d.a's callback: b(file) gets the recording. */
public class b {
    public void b(File file) {
    }
}
