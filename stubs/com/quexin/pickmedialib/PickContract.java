// Stand-in for the media picker: the system's picker; the uris become file paths.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;

public class PickContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResult> {
    private Context context;
    private PickerMediaParameter request;

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        this.context = context.getApplicationContext();
        request = input;
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType(input.video ? "video/*" : "image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.max > 1);
    }

    @Override
    public PickerMediaResult parseResult(int resultCode, Intent intent) {
        ArrayList<PickerMedia> list = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK) {
            ClipData clip = intent.getClipData();
            int count = clip == null ? 1 : clip.getItemCount();
            for (int i = 0; i < count && list.size() < request.max; i++) {
                String path = path(clip == null ? intent.getData() : clip.getItemAt(i).getUri());
                if (path != null) list.add(new PickerMedia(path));
            }
        }
        return new PickerMediaResult(request.type, list);
    }

    private String path(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor c = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
