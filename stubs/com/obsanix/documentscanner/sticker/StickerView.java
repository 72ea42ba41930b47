// Stand-in for the sticker view library (vendored in the app as com.obsanix.documentscanner.sticker):
// a FrameLayout that draws its stickers over its children, so drawing the view (or a parent of
// it) into a bitmap puts the stickers into that bitmap. Unlocked stickers can be dragged.
package com.obsanix.documentscanner.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's StickerView, which also zooms, rotates, flips and deletes stickers through
 * gestures and corner icons and reports these to a listener, this one only moves a single sticker
 * with a one-finger drag.
 */
public class StickerView extends FrameLayout {
    private final List<Sticker> stickers = new ArrayList<>();
    /** Stickers added before the view had a size; placed on the first draw with a size. */
    private final List<int[]> pendingPositions = new ArrayList<>();
    private final List<Sticker> pendingStickers = new ArrayList<>();
    private boolean locked;
    private Sticker dragged;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    /**
     * Adds the sticker, scaled down to at most half of the view, at the given position
     * (Sticker.Position flags).
     */
    public StickerView addSticker(Sticker sticker, int position) {
        if (getWidth() > 0 && getHeight() > 0) {
            place(sticker, position);
        } else {
            pendingStickers.add(sticker);
            pendingPositions.add(new int[]{position});
        }
        stickers.add(sticker);
        invalidate();
        return this;
    }

    public void removeAllStickers() {
        stickers.clear();
        pendingStickers.clear();
        pendingPositions.clear();
        dragged = null;
        invalidate();
    }

    private void place(Sticker sticker, int position) {
        float width = getWidth();
        float height = getHeight();
        float scale = Math.min(width / sticker.getWidth(), height / sticker.getHeight()) / 2f;
        if (scale > 1f) {
            scale = 1f;
        }
        float stickerWidth = sticker.getWidth() * scale;
        float stickerHeight = sticker.getHeight() * scale;
        float x = (width - stickerWidth) / 2f;
        float y = (height - stickerHeight) / 2f;
        if ((position & Sticker.Position.TOP) != 0) {
            y = (height - stickerHeight) / 4f;
        } else if ((position & Sticker.Position.BOTTOM) != 0) {
            y = (height - stickerHeight) * 3f / 4f;
        }
        if ((position & Sticker.Position.LEFT) != 0) {
            x = (width - stickerWidth) / 4f;
        } else if ((position & Sticker.Position.RIGHT) != 0) {
            x = (width - stickerWidth) * 3f / 4f;
        }
        sticker.getMatrix().reset();
        sticker.getMatrix().postScale(scale, scale);
        sticker.getMatrix().postTranslate(x, y);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!pendingStickers.isEmpty() && getWidth() > 0 && getHeight() > 0) {
            for (int i = 0; i < pendingStickers.size(); i++) {
                place(pendingStickers.get(i), pendingPositions.get(i)[0]);
            }
            pendingStickers.clear();
            pendingPositions.clear();
        }
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !locked && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && findSticker(event.getX(), event.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        // Events for a second finger fall to the default branch, so a pinch neither scales nor
        // rotates the sticker as it would in the library.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = findSticker(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                return dragged != null;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    dragged.getMatrix().postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return dragged != null;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = dragged != null;
                dragged = null;
                return handled;
            default:
                return super.onTouchEvent(event);
        }
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }
}
