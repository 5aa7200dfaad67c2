// Stand-in for the media picker: a pick request.
package com.quexin.pickmedialib;

public class PickerMediaParameter {
    boolean video;
    int max = 1, type;

    public void video() { video = true; }
    public void picture() { video = false; }
    public void spanCount(int columns) { }
    public void max(int max) { this.max = max; }
    public void type(int type) { this.type = type; }
}
