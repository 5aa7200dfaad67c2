// Stand-in for the media picker: one picked file.
package com.quexin.pickmedialib;

import java.io.Serializable;

public class PickerMedia implements Serializable {
    private final String path;

    public PickerMedia(String path) { this.path = path; }
    public String getPath() { return path; }
}
