/*
 * Draws one stroked Lottie shape. The cap, the join and the other stroke values go to
 * BaseStrokeContent, while this class adds an animated colour and an optional colour-filter
 * animation. Each draw copies the current colour into the inherited paint, sets or clears the
 * filter, and lets the base class do the stroking. setValueCallback sends callbacks keyed by
 * h0_2.b to the colour animation. Callbacks keyed by h0_2.K replace the filter animation.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.airbnb.lottie.d0_2;
import com.airbnb.lottie.h0_2;

import java.util.Objects;

public final class StrokeContent extends BaseStrokeContent {
    public final boolean hidden;
    public final b4.b_2 lottieDrawable;
    public final String name;
    public final w3.b_2 colorAnimation;
    public w3.r_2 colorFilterAnimation;

    public StrokeContent(d0_2 drawable, b4.b_2 layer, a4.s_2 shapeStroke) {
        super(drawable, layer, toCap(shapeStroke.g), toJoin(shapeStroke.h), shapeStroke.i, shapeStroke.e, shapeStroke.f, shapeStroke.c, shapeStroke.b);
        // The layer is kept so the filter animation can later be removed from it and replaced.
        this.lottieDrawable = layer;
        this.name = shapeStroke.a;
        this.hidden = shapeStroke.j;
        w3.a_2<Integer, Integer> animation = shapeStroke.d.a();
        this.colorAnimation = (w3.b_2) animation;
        animation.a(this);
        layer.f(animation);
    }

    // 0 stands for a missing value and fails
    private static Paint.Cap toCap(int i) {
        if (i == 0) {
            Objects.requireNonNull(null);
        }
        // For example, 1 gives BUTT, 2 gives ROUND, and 3 or any other non-zero value gives
        // SQUARE.
        int i2 = i - 1;
        if (i2 == 0) {
            return Paint.Cap.BUTT;
        }
        if (i2 != 1) {
            return Paint.Cap.SQUARE;
        }
        return Paint.Cap.ROUND;
    }

    /**
     * Uses the same zero rule as toCap. For example, 1 gives MITER, 2 gives ROUND, 3 gives BEVEL,
     * and any other non-zero value gives null.
     */
    private static Paint.Join toJoin(int i) {
        if (i == 0) {
            Objects.requireNonNull(null);
        }
        int i2 = i - 1;
        if (i2 == 0) {
            return Paint.Join.MITER;
        }
        if (i2 == 1) {
            return Paint.Join.ROUND;
        }
        if (i2 != 2) {
            return null;
        }
        return Paint.Join.BEVEL;
    }

    @Override
    public void setValueCallback(g4.c_2 callback, Object obj) {
        super.setValueCallback(callback, obj);
        if (obj == h0_2.b) {
            this.colorAnimation.k(callback);
        } else if (obj == h0_2.K) {
            // The previous filter animation is removed from the layer before it is replaced or
            // cleared, so at most one filter animation stays registered.
            w3.r_2 previous = this.colorFilterAnimation;
            b4.b_2 layer = this.lottieDrawable;
            if (previous != null) {
                layer.q(previous);
            }
            // A null callback just removes the filter, and draw then clears the paint's colour
            // filter.
            if (callback == null) {
                this.colorFilterAnimation = null;
                return;
            }
            w3.r_2 filterAnimation = new w3.r_2(callback, null);
            this.colorFilterAnimation = filterAnimation;
            filterAnimation.a(this);
            layer.f(filterAnimation);
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix, int i) {
        // A hidden stroke draws nothing and leaves the paint untouched.
        if (!this.hidden) {
            w3.b_2 color = this.colorAnimation;
            // The colour is recomputed from the animation on every draw, so the paint always
            // carries the current frame's value.
            int l = color.l(color.b(), color.d());
            Paint paint = this.paint;
            paint.setColor(l);
            w3.r_2 filter = this.colorFilterAnimation;
            // The colour filter comes from the filter animation and is cleared when none exists.
            if (filter != null) {
                paint.setColorFilter((ColorFilter) filter.f());
            } else {
                paint.setColorFilter(null);
            }
            super.draw(canvas, matrix, i);
        }
    }

    @Override
    public String getName() {
        return this.name;
    }
}
