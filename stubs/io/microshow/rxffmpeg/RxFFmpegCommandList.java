package io.microshow.rxffmpeg;

import java.util.ArrayList;

/** Stand-in for RxFFmpeg's command list: the words after "ffmpeg". */
public class RxFFmpegCommandList extends ArrayList<String> {
    public RxFFmpegCommandList append(String word) {
        add(word);
        return this;
    }

    public String[] build() { return toArray(new String[0]); }
}
