/*
 * Holds a 2D affine transform as six public doubles, mapping (x, y) to (scaleX*x + shearX*y +
 * translateX, shearY*x + scaleY*y + translateY). Constructors and concatenate fill the fields.
 * concatenate and the value constructors set cachedType to -1 so getType recomputes its
 * classification bits, while the default and copy constructors keep a known value. transform
 * applies the mapping to arrays of points, and equals, hashCode and toString each read all six
 * fields.
 */
package app.geometry;

import com.itextpdf.awt.geom.misc.HashCode;

import java.io.Serializable;

public final class AffineMatrix implements Cloneable, Serializable {
    public double shearX;
    public double shearY;
    public double translateX;
    public double translateY;
    /**
     * -1 means unknown; getType returns any other value as-is, so it stays accurate only if reset
     * whenever the fields change. The 0 here matches the identity that the default constructor
     * sets up.
     */
    public transient int cachedType = 0;
    public double scaleX = 1.0d;
    public double scaleY = 1.0d;

    public AffineMatrix() {
        this.translateX = 0.0d;
        this.translateY = 0.0d;
        this.shearY = 0.0d;
        this.shearX = 0.0d;
    }

    /**
     * Arguments run column by column: m00 and m10 form the first column (scaleX, shearY), m01 and
     * m11 the second, and m02 and m12 the translation.
     */
    public AffineMatrix(double m00, double m10, double m01, double m11, double m02, double m12) {
        this.cachedType = -1;
        this.scaleX = m00;
        this.shearY = m10;
        this.shearX = m01;
        this.scaleY = m11;
        this.translateX = m02;
        this.translateY = m12;
    }

    /**
     * Replaces this matrix with this × other, so the result applies other first and this second.
     * Example: this translates x by 5 and other scales x by 2; newScaleX = 0*0 + 1*2 = 2 and
     * newTranslateX = 0 + 1*0 + 5 = 5, so point (1, 0) maps to 2*1 + 5 = 7.
     */
    public final void concatenate(AffineMatrix affineMatrix) {
        double otherScaleX = affineMatrix.scaleX;
        double scaleX = this.scaleX;
        double otherShearY = affineMatrix.shearY;
        double shearX = this.shearX;
        double newScaleX = (shearX * otherShearY) + (scaleX * otherScaleX);
        double shearY = this.shearY;
        double scaleY = this.scaleY;
        double newShearY = (otherShearY * scaleY) + (otherScaleX * shearY);
        double otherShearX = affineMatrix.shearX;
        double otherScaleY = affineMatrix.scaleY;
        double newShearX = (scaleX * otherShearX) + (otherScaleY * shearX);
        double newScaleY = (otherShearX * shearY) + (otherScaleY * scaleY);
        double newTranslateX = (shearX * affineMatrix.translateY) + (scaleX * affineMatrix.translateX) + this.translateX;
        double newTranslateY = (scaleY * affineMatrix.translateY) + (shearY * affineMatrix.translateX) + this.translateY;
        // All six values come from the old fields before any field is written, so the assignments
        // below never read a half-updated matrix.
        AffineMatrix product = new AffineMatrix(newScaleX, newShearY, newShearX, newScaleY, newTranslateX, newTranslateY);
        this.cachedType = -1;
        this.scaleX = product.scaleX;
        this.shearY = product.shearY;
        this.shearX = product.shearX;
        this.scaleY = product.scaleY;
        this.translateX = product.translateX;
        this.translateY = product.translateY;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AffineMatrix)) {
            return false;
        }
        AffineMatrix affineMatrix = (AffineMatrix) obj;
        // Exact double comparison: 0.0 and -0.0 compare equal, and NaN never matches.
        return this.scaleX == affineMatrix.scaleX && this.shearX == affineMatrix.shearX && this.translateX == affineMatrix.translateX && this.shearY == affineMatrix.shearY && this.scaleY == affineMatrix.scaleY && this.translateY == affineMatrix.translateY;
    }

    // Bit flags describing the transform; 32 means the axes are not perpendicular.
    public final int getType() {
        int type;
        int cached = this.cachedType;
        if (cached != -1) {
            return cached;
        }
        double scaleX = this.scaleX;
        double shearX = this.shearX;
        double shearY = this.shearY;
        double scaleY = this.scaleY;
        // The sum is the dot product of the columns (scaleX, shearY) and (shearX, scaleY); any
        // nonzero value returns 32 alone, with no other bits.
        if ((shearY * scaleY) + (scaleX * shearX) != 0.0d) {
            return 32;
        }
        // Bit 1 records a nonzero translation; with no translation, an exact identity linear part
        // returns 0 at once.
        if ((this.translateX == 0.0d && this.translateY == 0.0d) ? false : true) {
            type = 1;
        } else {
            type = 0;
            if (scaleX == 1.0d && scaleY == 1.0d && shearX == 0.0d && shearY == 0.0d) {
                return 0;
            }
        }
        // Set when the determinant scaleX*scaleY - shearX*shearY is negative.
        if (scaleX * scaleY < shearX * shearY) {
            type |= 64;
        }
        // Compares squared column lengths: unequal lengths add 4, and equal lengths other than 1
        // add 2. Example: scaleX = scaleY = 2 with no shear gives 4 on both sides, so bit 2.
        double scaleSquared = (shearY * shearY) + (scaleX * scaleX);
        if (scaleSquared != (scaleY * scaleY) + (shearX * shearX)) {
            type |= 4;
        } else if (scaleSquared != 1.0d) {
            type |= 2;
        }
        // Adds 8 when both diagonal entries are zero, or when there is no shear and a diagonal
        // entry is negative; otherwise adds 16 only if a shear entry is nonzero.
        if (!(scaleX == 0.0d && scaleY == 0.0d) && !(shearY == 0.0d && shearX == 0.0d && (scaleX < 0.0d || scaleY < 0.0d))) {
            return (shearX == 0.0d && shearY == 0.0d) ? type : type | 16;
        }
        return type | 8;
    }

    @Override
    public final int hashCode() {
        // Appends the fields in the same order equals compares them.
        HashCode hashAccumulator = new HashCode();
        hashAccumulator.append(this.scaleX);
        hashAccumulator.append(this.shearX);
        hashAccumulator.append(this.translateX);
        hashAccumulator.append(this.shearY);
        hashAccumulator.append(this.scaleY);
        hashAccumulator.append(this.translateY);
        return hashAccumulator.hashCode();
    }

    // Transforms the first four points of src into dst, reusing existing dst points.
    public final void transform(Point2D[] src, Point2D[] dst) {
        int srcIndex = 0;
        int dstIndex = 0;
        // Exactly four points are processed whatever the array lengths, so src and dst each need
        // at least four slots or the loop throws ArrayIndexOutOfBoundsException.
        for (int count = 0; count != 4; count++) {
            int nextIndex = srcIndex + 1;
            Point2D point = src[srcIndex];
            // x and y are read before setLocation, so src and dst may be the same array.
            double x = point.getX();
            double y = point.getY();
            Point2D result = dst[dstIndex];
            // An empty dst slot gets a DoublePoint when the source is one, otherwise a FloatPoint,
            // which stores the result at float precision.
            if (result == null) {
                if (point instanceof Point2D.DoublePoint) {
                    result = new Point2D.DoublePoint();
                } else {
                    result = new Point2D.FloatPoint();
                }
            }
            result.setLocation((this.scaleX * x) + (this.shearX * y) + this.translateX, (y * this.scaleY) + (x * this.shearY) + this.translateY);
            dst[dstIndex] = result;
            dstIndex++;
            srcIndex = nextIndex;
        }
    }

    @Override
    public final Object clone() {
        try {
            // Shallow field copy, including the transient cachedType; the class implements
            // Cloneable, so Object.clone does not throw here.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    @Override
    public final String toString() {
        // Prints the 2×3 matrix by rows: scaleX, shearX, translateX, then shearY, scaleY,
        // translateY.
        return AffineMatrix.class.getName() + "[[" + this.scaleX + ", " + this.shearX + ", " + this.translateX + "], [" + this.shearY + ", " + this.scaleY + ", " + this.translateY + "]]";
    }

    public AffineMatrix(AffineMatrix affineMatrix) {
        // Copies the cached classification too, so the copy skips recomputation if the source had
        // one.
        this.cachedType = affineMatrix.cachedType;
        this.scaleX = affineMatrix.scaleX;
        this.shearY = affineMatrix.shearY;
        this.shearX = affineMatrix.shearX;
        this.scaleY = affineMatrix.scaleY;
        this.translateX = affineMatrix.translateX;
        this.translateY = affineMatrix.translateY;
    }

    /**
     * Pure translation; the float arguments are widened to double, so tx = 0.1f stores about
     * 0.10000000149 rather than 0.1.
     */
    public AffineMatrix(float tx, float ty) {
        this.cachedType = -1;
        this.scaleX = 1.0d;
        double zero = 0.0f;
        this.shearY = zero;
        this.shearX = zero;
        this.scaleY = 1.0d;
        this.translateX = tx;
        this.translateY = ty;
    }
}
