// Stand-in for the media picker: tells the media scanner of a file.
package com.quexin.pickmedialib;

import android.content.Context;
import android.media.MediaScannerConnection;

public class FileUtils {
    public static void refreshMedia(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
