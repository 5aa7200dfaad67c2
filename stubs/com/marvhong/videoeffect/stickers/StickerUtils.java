// Stand-in for the sticker library: adds text and picture stickers (at most 120dp) to a view.
package com.marvhong.videoeffect.stickers;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class StickerUtils {
    private static final FontItem DEFAULT_FONT = new FontItem("默认", Typeface.DEFAULT);

    public static FontItem getDefaultFont() { return DEFAULT_FONT; }

    public static void addTextSticker(StickerView view, String content, int color, FontItem font, int alpha) {
        TextSticker sticker = new TextSticker(content, 24 * view.dp);
        sticker.setFont(font);
        sticker.setTextColor(color);
        sticker.setTextAlpha(alpha);
        sticker.resizeText();
        view.addSticker(sticker);
    }

    public static void addDrawableSticker(StickerView view, Drawable drawable) {
        Sticker sticker = new Sticker() {
            @Override
            public void draw(Canvas canvas) {
                Rect r = new Rect();
                bounds().round(r);
                drawable.setBounds(r);
                drawable.draw(canvas);
            }
        };
        float w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
        float scale = Math.min(1, 120 * view.dp / Math.max(w, h));
        sticker.width = w * scale;
        sticker.height = h * scale;
        view.addSticker(sticker);
    }

    public static void addImageSticker(StickerView view, int drawableResId) {
        addDrawableSticker(view, view.getContext().getDrawable(drawableResId));
    }
}
