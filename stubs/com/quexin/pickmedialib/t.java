// Stand-in for the media picker: a pick result.
package com.quexin.pickmedialib;

import java.io.Serializable;
import java.util.ArrayList;

public class t implements Serializable {
    private final int type;
    private final ArrayList<n_2> data;

    t(int type, ArrayList<n_2> data) {
        this.type = type;
        this.data = data;
    }

    public boolean isPicker() { return !data.isEmpty(); }
    public int b() { return type; }
    public ArrayList<n_2> getResultData() { return data; }
}
