// Stand-in for the sticker view library (vendored in the app as com.obsanix.documentscanner.sticker):
// a sticker showing text. Set text, textPaint's colour and alignment, then call resizeText() to
// lay the text out.
package com.obsanix.documentscanner.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextSticker extends Sticker {
    public String text = "";
    public TextPaint textPaint;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private StaticLayout staticLayout;

    public TextSticker(Context context) {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
                context.getResources().getDisplayMetrics()));
        resizeText();
    }

    /** Lays the text out again, one line per line of text, as wide as its widest line. */
    public TextSticker resizeText() {
        String value = text == null ? "" : text;
        int width = 1;
        for (String line : value.split("\n", -1)) {
            width = Math.max(width, (int) Math.ceil(textPaint.measureText(line)));
        }
        staticLayout = StaticLayout.Builder.obtain(value, 0, value.length(), textPaint, width)
                .setAlignment(alignment == null ? Layout.Alignment.ALIGN_NORMAL : alignment)
                .setIncludePad(true)
                .build();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        staticLayout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return Math.max(staticLayout.getWidth(), 1);
    }

    @Override
    public int getHeight() {
        return Math.max(staticLayout.getHeight(), 1);
    }
}
