/*
 * Reads the file paths of external videos or audios from MediaStore on a new thread, wraps each
 * path in a MediaModel and hands the list to the callback on the activity's UI thread; scanFile
 * separately asks the system media scanner to index one path.
 */
package com.renlerio.igaoi.zouq.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.renlerio.igaoi.zouq.entity.MediaModel;

import java.util.ArrayList;
import java.util.List;

/** Lists the videos and audios that MediaStore knows, and tells the media scanner of new files. */
public class MediaLoader {
    public interface LoadCallback {
        void onLoaded(List<MediaModel> list);
    }

    public static void scanFile(Context context, String path) {
        // The call returns at once, and with no callback nothing reports when the scan ends.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static void loadVideos(Activity activity, LoadCallback callback) {
        load(activity, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, callback);
    }

    public static void loadAudios(Activity activity, LoadCallback callback) {
        load(activity, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, callback);
    }

    private static void load(Activity activity, Uri uri, LoadCallback callback) {
        new Thread(() -> {
            List<MediaModel> list = new ArrayList<>();
            // Only the _data column is asked for, so index 0 is the path; a null cursor skips the
            // loop.
            try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    list.add(new MediaModel(cursor.getString(0)));
                }
            }
            // Posted to the UI thread even when the list is empty.
            activity.runOnUiThread(() -> callback.onLoaded(list));
        }).start();
    }
}
