// Stand-in for the media picker: one picked file.
package com.quexin.pickmedialib;

import java.io.Serializable;

public class n_2 implements Serializable {
    private final String path;

    public n_2(String path) { this.path = path; }
    public String getPath() { return path; }
}
