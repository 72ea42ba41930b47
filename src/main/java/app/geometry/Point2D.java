/*
 * Abstract 2D point read and written through getX, getY and setLocation, with DoublePoint storing
 * doubles and FloatPoint storing floats. equals and hashCode go only through the getters, so a
 * DoublePoint and a FloatPoint at the same coordinates are equal. AffineMatrix.transform picks
 * which subclass to create from the source point's type.
 */
package app.geometry;

public abstract class Point2D implements Cloneable {

    public static final class DoublePoint extends Point2D {
        /**
         * No constructor is declared, so a new DoublePoint starts at (0, 0).
         */
        public double x;
        public double y;

        @Override // app.geometry.Point2D
        public final double getX() {
            return this.x;
        }

        @Override // app.geometry.Point2D
        public final double getY() {
            return this.y;
        }

        @Override // app.geometry.Point2D
        public final void setLocation(double x, double y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public final String toString() {
            return DoublePoint.class.getName() + "[x=" + this.x + ",y=" + this.y + "]";
        }
    }

    public static final class FloatPoint extends Point2D {
        public float x;
        public float y;

        public FloatPoint() {
        }

        public FloatPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }

        @Override // app.geometry.Point2D
        public final double getX() {
            return this.x;
        }

        @Override // app.geometry.Point2D
        public final double getY() {
            return this.y;
        }

        @Override // app.geometry.Point2D
        public final void setLocation(double x, double y) {
            // Narrows to float; after setLocation(0.1, 0), getX() returns about 0.10000000149, not
            // 0.1.
            this.x = (float) x;
            this.y = (float) y;
        }

        @Override
        public final String toString() {
            return FloatPoint.class.getName() + "[x=" + this.x + ",y=" + this.y + "]";
        }
    }

    public abstract double getX();

    public abstract double getY();

    public abstract void setLocation(double x, double y);

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Point2D)) {
            return false;
        }
        Point2D point2D = (Point2D) obj;
        // Exact comparison of doubles; a float point matches a double point only when the double
        // value is exactly representable as a float.
        return getX() == point2D.getX() && getY() == point2D.getY();
    }

    @Override
    public final int hashCode() {
        long xBits = Double.doubleToLongBits(getX());
        long yBits = Double.doubleToLongBits(getY());
        // Folds each 64-bit pattern into 32 bits by XOR of its halves, then combines x and y with
        // the usual 31 multiplier, starting from 1.
        int result = 31 + ((int) (xBits ^ (xBits >>> 32)));
        return (result * 31) + ((int) (yBits ^ (yBits >>> 32)));
    }
}
