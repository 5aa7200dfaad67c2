// Stand-in for the sticker library: a sticker centred at (x, y).
package com.marvhong.videoeffect.stickers;

import android.graphics.Canvas;
import android.graphics.RectF;

public abstract class Sticker {
    float x, y, width, height;

    public abstract void draw(Canvas canvas);

    RectF bounds() {
        return new RectF(x - width / 2, y - height / 2, x + width / 2, y + height / 2);
    }
}
