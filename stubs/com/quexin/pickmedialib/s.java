// Stand-in for the media picker: a pick request.
package com.quexin.pickmedialib;

public class s {
    boolean video;
    int max = 1, type;

    public void t() { video = true; }
    public void r() { video = false; }
    public void q(int columns) { }
    public void p(int max) { this.max = max; }
    public void s(int type) { this.type = type; }
}
