package com.renlerio.igaoi.zouq.entity;

import org.litepal.LitePalSupport;

/** A stored photo album: the path of its slideshow video. */
public class DzxcModel extends LitePalSupport {
    public String path;
}
