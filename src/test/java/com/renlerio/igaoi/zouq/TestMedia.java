package com.renlerio.igaoi.zouq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Real media for the tests, made and read by the ffmpeg command line. */
public final class TestMedia {
    private TestMedia() {
    }

    /** A one-second test video of w x h, with a tone when audio is true, known to the media player. */
    public static File video(File dir, String name, int w, int h, boolean audio) {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y", "-f", "lavfi",
                "-i", "testsrc=size=" + w + "x" + h + ":rate=10:duration=1"));
        if (audio) {
            cmd.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=duration=1", "-shortest"));
        }
        File file = new File(dir, name);
        dir.mkdirs();
        cmd.addAll(Arrays.asList("-pix_fmt", "yuv420p", file.getAbsolutePath()));
        assertEquals("", run(cmd.toArray(new String[0])));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        return file;
    }

    /** What ffprobe says of the file's streams: "video,W,H" and "audio" lines. */
    public static String streams(File file) {
        return run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,width,height",
                "-of", "csv=p=0", file.getAbsolutePath()).trim();
    }

    /** Idles the main looper until the condition holds, for work done on other threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    static String run(String... cmd) {
        try {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            p.waitFor();
            return out;
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
