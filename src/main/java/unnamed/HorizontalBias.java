/*
 * Positions content horizontally by a bias that is mirrored for non-Ltr layouts, and compares
 * instances by the bias value alone.
 */
package unnamed;

public final class HorizontalBias {
    public final float bias;

    public HorizontalBias(float f) {
        this.bias = f;
    }

    /**
     * Returns half of (i2 - i) scaled by 1 + bias. Example: i=20, i2=100, bias 0.5 gives round(40
     * * 1.5) = 60; under a non-Ltr direction the bias becomes -0.5, giving 20.
     */
    public final int calculateOffset(int i, int i2, LayoutDirection layoutDirection) {
        float f = this.bias;
        if (layoutDirection != LayoutDirection.Ltr) {
            f *= -1.0f;
        }
        return Math.round(((i2 - i) / 2.0f) * (1.0f + f));
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HorizontalBias)) {
            return false;
        }
        return Float.compare(this.bias, ((HorizontalBias) obj).bias) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.bias);
    }

    public final String toString() {
        return "Horizontal(bias=" + this.bias + ')';
    }
}
