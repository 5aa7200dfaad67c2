// Stand-in for the sticker library: draws stickers, selects and drags them, renders them to a bitmap.
package com.marvhong.videoeffect.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {
    public interface OnCheckStickerListener { void onCheckSticker(Sticker sticker); }

    final float dp = getResources().getDisplayMetrics().density;
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint frame = new Paint();
    private Sticker current;
    private boolean locked;
    private OnCheckStickerListener listener;
    private float lastX, lastY;

    public StickerView(Context context) { this(context, null); }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frame.setStyle(Paint.Style.STROKE);
    }

    public boolean isNoneSticker() { return stickers.isEmpty(); }
    public void setLocked(boolean locked) { this.locked = locked; }
    public Sticker getCurrentSticker() { return current; }
    public void setOnCheckStickerListener(OnCheckStickerListener listener) { this.listener = listener; }

    public void addSticker(Sticker sticker) {
        sticker.x = getWidth() / 2f;
        sticker.y = getHeight() / 2f;
        stickers.add(sticker);
        select(sticker);
    }

    private void select(Sticker sticker) {
        current = sticker;
        if (listener != null) listener.onCheckSticker(sticker);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) return false;
        float x = event.getX(), y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Sticker hit = null;
            for (Sticker s : stickers) if (s.bounds().contains(x, y)) hit = s;
            select(hit);
        } else if (current != null) {
            current.x += x - lastX;
            current.y += y - lastY;
            invalidate();
        }
        lastX = x;
        lastY = y;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker s : stickers) s.draw(canvas);
        if (current != null) canvas.drawRect(current.bounds(), frame);
    }

    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        for (Sticker s : stickers) s.draw(new Canvas(bitmap));
        return bitmap;
    }
}
