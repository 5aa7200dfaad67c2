// Stand-in for the media picker: a pick result.
package com.quexin.pickmedialib;

import java.io.Serializable;
import java.util.ArrayList;

public class PickerMediaResult implements Serializable {
    private final int type;
    private final ArrayList<PickerMedia> data;

    PickerMediaResult(int type, ArrayList<PickerMedia> data) {
        this.type = type;
        this.data = data;
    }

    public boolean isPicker() { return !data.isEmpty(); }
    public int getType() { return type; }
    public ArrayList<PickerMedia> getResultData() { return data; }
}
