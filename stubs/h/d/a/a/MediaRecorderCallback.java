package h.d.a.a;

import java.io.File;

/** Stand-in for h.d.a's callback: onSuccess(file) gets the recording. */
public class MediaRecorderCallback {
    public void onSuccess(File file) {
    }
}
