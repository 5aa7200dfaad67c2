/*
 * Holds the path of one local media file, readable through the public field or getPath().
 */
package com.renlerio.igaoi.zouq.entity;

/** A local media file. */
public class MediaModel {
    public String path;

    public MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
