/*
 * Opens the media picker as soon as the screen is created, asking for pictures with a maximum of
 * 99. A completed pick goes on to MakeAlbumActivity in the "models" extra. The screen finishes
 * once the picker returns, whether or not anything was picked, so it never stays open on its own.
 */
package com.renlerio.igaoi.zouq.activty;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.quexin.pickmedialib.PickContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.renlerio.igaoi.zouq.R;
import com.renlerio.igaoi.zouq.ad.BaseActivity;

/**
 * Free make: the photos the user picks go on to MakeAlbumActivity.
 */
public class MulpActivity extends BaseActivity {
    /**
     * Registered as a field initialiser, before the activity is started, which
     * registerForActivityResult requires.
     */
    private final ActivityResultLauncher<PickerMediaParameter> picker = registerForActivityResult(new PickContract(), result -> {
        if (result.isPicker()) {
            startActivity(new Intent(this, MakeAlbumActivity.class).putExtra("models", result.getResultData()));
        }
        finish();
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initData() {
        PickerMediaParameter request = new PickerMediaParameter();
        request.picture();
        request.max(99);
        request.type(3);
        picker.launch(request);
    }
}
