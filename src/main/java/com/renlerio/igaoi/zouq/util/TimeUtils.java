/*
 * Formats the current time as zero-padded yyyyMMdd_HHmmss with US digits, so names of equal length
 * sort in time order.
 */
package com.renlerio.igaoi.zouq.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time stamps for file names. */
public class TimeUtils {
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }
}
