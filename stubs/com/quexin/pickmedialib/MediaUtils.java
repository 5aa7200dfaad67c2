// Stand-in for the media picker: saves bitmaps as PNG (null when it can't) and loads them.
package com.quexin.pickmedialib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MediaUtils {
    public static String saveBitmap(Context context, Bitmap bitmap, String dir) {
        File file = new File(dir, "IMG_" + TimeUtils.getDateTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap getBitmap(String path) { return BitmapFactory.decodeFile(path); }
}
