/*
 * Converts between sp and dp by interpolating over two paired lookup tables of equal, nonzero
 * length. Both directions call Interpolation.interpolate with the same two arrays in opposite
 * order. Equality, hashing and toString all use the array contents rather than the array
 * references.
 */
package unnamed;

import java.util.Arrays;

public final class FontScaleConverter implements UnitConverter {
    public final float[] fromSpValues;
    public final float[] toDpValues;

    public FontScaleConverter(float[] fromSpValues, float[] toDpValues) {
        // Matching lengths keep each sp entry paired with a dp entry, and an empty pair is
        // refused; the arrays are then stored as given, not copied.
        if ((fromSpValues.length != toDpValues.length) || (fromSpValues.length == 0)) {
            CoroutineErrors.fail("Array lengths must match and be nonzero");
            throw null;
        }
        this.fromSpValues = fromSpValues;
        this.toDpValues = toDpValues;
    }

    @Override
    public final float convertSpToDp(float sp) {
        return Interpolation.interpolate(sp, this.toDpValues, this.fromSpValues);
    }

    @Override
    public final float convertDpToSp(float dp) {
        return Interpolation.interpolate(dp, this.fromSpValues, this.toDpValues);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || !(o instanceof FontScaleConverter)) return false;
        FontScaleConverter fontScaleConverter = (FontScaleConverter) o;
        return java.util.Arrays.equals(this.fromSpValues, fontScaleConverter.fromSpValues) &&
                java.util.Arrays.equals(this.toDpValues, fontScaleConverter.toDpValues);
    }

    @Override
    public final int hashCode() {
        int value = java.util.Arrays.hashCode(this.fromSpValues);
        // The two hashes combine as 31 * h(from) + h(to), so swapping the two tables normally
        // changes the hash; int overflow simply wraps.
        int multiplier = value * 31;
        return multiplier + java.util.Arrays.hashCode(this.toDpValues);
    }

    @Override
    public final String toString() {
        String fromStr = java.util.Arrays.toString(this.fromSpValues);
        String toStr = java.util.Arrays.toString(this.toDpValues);
        return "FontScaleConverter{fromSpValues=" + fromStr + ", toDpValues=" + toStr + "}";
    }
}
