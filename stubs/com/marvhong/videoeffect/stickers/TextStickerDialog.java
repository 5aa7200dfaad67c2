// Stand-in for the sticker library: asks for a text sticker's words.
package com.marvhong.videoeffect.stickers;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextStickerDialog extends Dialog {
    public interface Callback {
        default void onConfirm(TextStickerDialog dialog) { dialog.dismiss(); }
    }

    private final EditText edit;
    private Callback callback;

    public TextStickerDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(edit = new EditText(context));
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> callback.onConfirm(this));
        root.addView(confirm);
        setContentView(root);
    }

    public void setCallback(Callback callback) { this.callback = callback; }
    public String getContent() { return edit.getText().toString().trim(); }
}
