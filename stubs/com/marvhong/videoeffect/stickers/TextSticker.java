// Stand-in for the sticker library: a line of text.
package com.marvhong.videoeffect.stickers;

import android.graphics.Canvas;
import android.graphics.Paint;

public class TextSticker extends Sticker {
    private final String text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private FontItem font;
    private int color, alpha;

    public TextSticker(String text, float textSize) {
        this.text = text;
        paint.setTextSize(textSize);
    }

    public FontItem getFont() { return font; }

    public void setFont(FontItem font) {
        this.font = font;
        paint.setTypeface(font.getTypeface());
    }

    public int getTextColor() { return color; }
    public void setTextColor(int color) { this.color = color; }

    public int getTextAlpha() { return alpha; }
    public void setTextAlpha(int alpha) { this.alpha = alpha; }

    public void resizeText() {
        width = paint.measureText(text);
        height = paint.descent() - paint.ascent();
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(color);
        paint.setAlpha(alpha);
        canvas.drawText(text, x - width / 2, y - height / 2 - paint.ascent(), paint);
    }
}
