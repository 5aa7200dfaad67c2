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

public class PickContract extends ActivityResultContract<s, t> {
    private Context context;
    private s request;

    @Override
    public Intent createIntent(Context context, s input) {
        this.context = context.getApplicationContext();
        request = input;
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType(input.video ? "video/*" : "image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.max > 1);
    }

    @Override
    public t parseResult(int resultCode, Intent intent) {
        ArrayList<n_2> list = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK) {
            ClipData clip = intent.getClipData();
            int count = clip == null ? 1 : clip.getItemCount();
            for (int i = 0; i < count && list.size() < request.max; i++) {
                String path = path(clip == null ? intent.getData() : clip.getItemAt(i).getUri());
                if (path != null) list.add(new n_2(path));
            }
        }
        return new t(request.type, list);
    }

    private String path(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor c = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
