package d;

import java.util.Collections;
import java.util.Scanner;

/** Stand-in for the ffmpeg runner d: runs the ffmpeg command line off the main thread. */
public class FFmpegEditor {
    public static void execCmd(String command, long duration, OnEditorListener listener) {
        new Thread(() -> {
            if (run(command.split(" ")) == null) listener.onSuccess();
            else listener.onFailure();
        }).start();
    }

    /** Runs ffmpeg -nostdin -y + words: null on exit 0, else its last line. RxFFmpeg uses it too. */
    public static String run(String[] words) {
        ProcessBuilder builder = new ProcessBuilder("ffmpeg", "-nostdin", "-y").redirectErrorStream(true);
        Collections.addAll(builder.command(), words);
        String last = "";
        try {
            Process p = builder.start();
            Scanner out = new Scanner(p.getInputStream());
            while (out.hasNextLine()) last = out.nextLine();
            return p.waitFor() == 0 ? null : last;
        } catch (Exception e) {
            return e.toString();
        }
    }
}
