// Stand-in for the media picker: time stamps for file names.
package com.quexin.pickmedialib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static String getDateTime() {
        return new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
    }
}
