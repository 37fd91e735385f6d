/*
 * An immutable ripple setting holding a color taken from Color2.DEFAULT_COLOR at construction,
 * with equality, hashing and string form based only on that color.
 */
package unnamed;

public final class RippleConfiguration {
    public final long color;

    public RippleConfiguration() {
        this.color = Color2.DEFAULT_COLOR;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RippleConfiguration) {
                RippleConfiguration config = (RippleConfiguration) other;
                long otherColor = config.color;
                // reads the color class's static state
                int classInit = Color2.CLASS_INIT;
                // Two configurations are equal when LongValue.areEqual holds for their colors; the
                // CLASS_INIT value read above does not enter the result.
                if (LongValue.areEqual(this.color, otherColor)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int classInit = Color2.CLASS_INIT;
        return Long.hashCode(this.color) * 31;
    }

    @Override
    public final String toString() {
        // rippleAlpha is always printed as null.
        return "RippleConfiguration(color=" + Color2.toColorString(this.color) + ", rippleAlpha=null)";
    }
}
