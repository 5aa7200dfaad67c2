package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for RxFFmpeg: runs the ffmpeg command line off the main thread, reports on the main thread. */
public class RxFFmpegInvoke {
    private String[] command;

    public static RxFFmpegInvoke getInstance() { return new RxFFmpegInvoke(); }

    public RxFFmpegInvoke runCommandRxJava(String[] command) {
        this.command = command;
        return this;
    }

    public void subscribe(RxFFmpegSubscriber subscriber) {
        new Thread(() -> {
            String error = d.FFmpegEditor.run(command);
            new Handler(Looper.getMainLooper()).post(error == null ? subscriber::onFinish : () -> subscriber.onError(error));
        }).start();
    }
}
