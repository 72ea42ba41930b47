/*
 * Draws a coach mark over its parent: a translucent mask with a circular hole around a target
 * view, and a rounded bubble with a wrapped title and text just above or below that hole. Every
 * draw recomputes the positions from window coordinates, so the hole tracks the target. Each
 * setter stores its value and invalidates, so the next draw uses it.
 */
package guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A one-time coach mark laid over the whole window: a mask with a clear circle around the target
 * view and a bubble with a title and a text next to it. The first touch anywhere removes it and
 * still reaches the views below.
 */
public class GuideView extends FrameLayout {
    private final View target;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint contentPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private int backgroundColor;
    private int maskColor = 0x99000000;
    private String title = "";
    private String contentText = "";

    public GuideView(Context context, View target) {
        super(context);
        this.target = target;
        // FrameLayout skips onDraw by default, and without this the mask and bubble would never
        // appear.
        setWillNotDraw(false);
        // The software layer gives this view its own buffer, so the CLEAR circle below erases only
        // the mask pixels and not what lies under them.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        clearPaint.setColor(Color.TRANSPARENT);
        clearPaint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR));
        bubblePaint.setColor(0xE6333333);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setFakeBoldText(true);
        titlePaint.setTextSize(sp(18));
        contentPaint.setColor(Color.WHITE);
        contentPaint.setTextSize(sp(14));
    }

    /**
     * Converts sp to pixels with the display metrics; the text sizes, padding and bubble width cap
     * all go through it.
     */
    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        super.setBackgroundColor(color);
    }

    public int getMaskColor() {
        return maskColor;
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        invalidate();
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
        invalidate();
    }

    public void setContentText(String contentText) {
        this.contentText = contentText == null ? "" : contentText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        maskPaint.setColor(maskColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        int[] own = new int[2];
        int[] at = new int[2];
        getLocationInWindow(own);
        target.getLocationInWindow(at);
        // The two window positions give the target's centre in this view's coordinates. For
        // example, a 100x60 target at (300,900) in a view at (0,0) gives (350,930).
        float cx = at[0] - own[0] + target.getWidth() / 2f;
        float cy = at[1] - own[1] + target.getHeight() / 2f;
        // The radius is three quarters of the longer side, so a 100x60 target gets 75, which runs
        // past its edges.
        float radius = Math.max(target.getWidth(), target.getHeight()) * 0.75f;
        canvas.drawCircle(cx, cy, radius, clearPaint);

        float padding = sp(12);
        // The width is the view width minus four paddings, capped at 280sp and at least 1. At
        // density 3 on a 1080px view this gives min(936, 840) = 840.
        int textWidth = (int) Math.max(1, Math.min(getWidth() - 4 * padding, sp(280)));
        StaticLayout titleLayout = StaticLayout.Builder.obtain(title, 0, title.length(), titlePaint, textWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        StaticLayout contentLayout = StaticLayout.Builder.obtain(contentText, 0, contentText.length(), contentPaint, textWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        float bubbleWidth = textWidth + 2 * padding;
        float bubbleHeight = titleLayout.getHeight() + contentLayout.getHeight() + 3 * padding;
        // This centres the bubble on the target and keeps a padding from each edge; on a narrow
        // view the left padding wins.
        float left = Math.max(padding, Math.min(cx - bubbleWidth / 2f, getWidth() - bubbleWidth - padding));
        // Above the target when it sits in the lower half, below it otherwise.
        float top = cy > getHeight() / 2f ? cy - radius - padding - bubbleHeight : cy + radius + padding;
        canvas.drawRoundRect(new RectF(left, top, left + bubbleWidth, top + bubbleHeight), padding, padding, bubblePaint);
        canvas.save();
        // The text starts one padding inside the bubble, and the content sits one padding below
        // the title, which matches the three paddings in bubbleHeight.
        canvas.translate(left + padding, top + padding);
        titleLayout.draw(canvas);
        canvas.translate(0, titleLayout.getHeight() + padding);
        contentLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            // Posted, so the parent's children don't change during this touch dispatch.
            post(() -> parent.removeView(this));
        }
        // The event is never consumed here, so the parent can offer it to the views below.
        return false;
    }
}
