package unnamed;

/**
 * A rectangle with additional radii for the four corners.
 *
 * Each corner radius is packed into a long: the x radius as float bits in the upper 32 bits and
 * the y radius as float bits in the lower 32 bits.
 */
public final class RoundedRect {
    /** The minimum `x` coordinate of the rectangle. */
    public final float left;
    /** The minimum `y` coordinate of the rectangle. */
    public final float top;
    /** The maximum `x` coordinate of the rectangle. */
    public final float right;
    /** The maximum `y` coordinate of the rectangle. */
    public final float bottom;
    /** The top-left corner radius. */
    public final long topLeftRadius;
    /** The top-right corner radius. */
    public final long topRightRadius;
    /** The bottom-right corner radius. */
    public final long bottomRightRadius;
    /** The bottom-left corner radius. */
    public final long bottomLeftRadius;

    static {
        RoundedRects.create(0.0F, 0.0F, 0.0F, 0.0F, 0L);
    }

    public RoundedRect(float left, float top, float right, float bottom, long topLeftRadius, long topRightRadius,
            long bottomRightRadius, long bottomLeftRadius) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
    }

    /** Returns the height of this rectangle. */
    public float getHeight() {
        // The edges are not checked for order, so this is negative when bottom < top.
        return bottom - top;
    }

    /** Returns the width of this rectangle. */
    public float getWidth() {
        // Negative when right < left.
        return right - left;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RoundedRect)) return false;
        RoundedRect that = (RoundedRect) other;

        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals consistent with Float.hashCode.
        if (Float.compare(left, that.left) != 0) return false;
        if (Float.compare(top, that.top) != 0) return false;
        if (Float.compare(right, that.right) != 0) return false;
        if (Float.compare(bottom, that.bottom) != 0) return false;
        if (!CornerRadii.sameLong(topLeftRadius, that.topLeftRadius)) return false;
        if (!CornerRadii.sameLong(topRightRadius, that.topRightRadius)) return false;
        if (!CornerRadii.sameLong(bottomRightRadius, that.bottomRightRadius)) return false;
        if (!CornerRadii.sameLong(bottomLeftRadius, that.bottomLeftRadius)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(left);
        result = 31 * result + Float.hashCode(top);
        result = 31 * result + Float.hashCode(right);
        result = 31 * result + Float.hashCode(bottom);
        // Hashes the raw packed bits of each radius, x and y together.
        result = 31 * result + Long.hashCode(topLeftRadius);
        result = 31 * result + Long.hashCode(topRightRadius);
        result = 31 * result + Long.hashCode(bottomRightRadius);
        result = 31 * result + Long.hashCode(bottomLeftRadius);
        return result;
    }

    @Override
    public String toString() {
        String rect = FloatFormat.roundToString(left) + ", " + FloatFormat.roundToString(top) + ", "
                + FloatFormat.roundToString(right) + ", " + FloatFormat.roundToString(bottom);

        // When all four corners match, a shorter form is printed.
        boolean isDefaultOrEmpty = CornerRadii.sameLong(topLeftRadius, topRightRadius)
                && CornerRadii.sameLong(topRightRadius, bottomRightRadius)
                && CornerRadii.sameLong(bottomRightRadius, bottomLeftRadius);
        if (!isDefaultOrEmpty) {
            return "RoundRect(rect=" + rect + ", topLeft=" + CornerRadii.longToText(topLeftRadius) + ", "
                    + "topRight=" + CornerRadii.longToText(topRightRadius) + ", "
                    + "bottomRight=" + CornerRadii.longToText(bottomRightRadius) + ", "
                    + "bottomLeft=" + CornerRadii.longToText(bottomLeftRadius) + ")";
        } else {
            // Unpacks the x radius from the upper 32 bits: x=2f, y=3f pack as 0x4000000040400000,
            // giving 0x40000000 here.
            float x = Float.intBitsToFloat((int) (topLeftRadius >> 32));
            // The lower 32 bits hold y: 0x40400000 in that example, which is 3f.
            float y = Float.intBitsToFloat((int) (topLeftRadius & 0xffffffffL));
            if (x == y) return "RoundRect(rect=" + rect + ", radius=" + FloatFormat.roundToString(x) + ")";
            else return "RoundRect(rect=" + rect + ", x=" + FloatFormat.roundToString(x) + ", y="
                    + FloatFormat.roundToString(y) + ")";
        }
    }
}
