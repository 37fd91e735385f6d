/*
 * Represents a layer's left, top, right and bottom outsets, all fixed at zero here; one shared
 * ZERO instance is built after a non-negativity check, and equality, hashing and text are derived
 * from those four zero values.
 */
package unnamed;

public final class LayerOutsets {
    // Instance whose left, top, right and bottom outsets are all zero
    public static final LayerOutsets ZERO;

    static {
        LayerOutsets outsets = new LayerOutsets();
        // The check compares each side with zero, so it cannot fail while all four values are
        // zero.
        if (DpMath.compare(0.0F, 0.0F) < 0 || DpMath.compare(0.0F, 0.0F) < 0 || DpMath.compare(0.0F, 0.0F) < 0
                || DpMath.compare(0.0F, 0.0F) < 0) {
            RequireUtils.throwIllegalArgument("Layer outsets must be non-negative");
        }
        ZERO = outsets;
    }

    @Override
    public final boolean equals(Object o) {
        // Any other LayerOutsets is equal, since every compared side is zero.
        return this == o
                || o instanceof LayerOutsets && DpMath.areEqual(0.0F, 0.0F) && DpMath.areEqual(0.0F, 0.0F)
                        && DpMath.areEqual(0.0F, 0.0F) && DpMath.areEqual(0.0F, 0.0F);
    }

    @Override
    public final int hashCode() {
        // The per-side float hashes are combined with a multiplier of 31.
        int hash = StringHashUtils.hashFloat(StringHashUtils.hashFloat(Float.hashCode(0.0F) * 31, 0.0F, 31), 0.0F, 31);
        return Float.hashCode(0.0F) + hash;
    }

    @Override
    public final String toString() {
        String left = DpMath.format(0.0F);
        String top = DpMath.format(0.0F);
        String right = DpMath.format(0.0F);
        String bottom = DpMath.format(0.0F);
        // The text has the form LayerOutsets(left=…, top=…, right=…, bottom=…), with each side
        // formatted by DpMath.format.
        return StringConcat.concat(StringHashUtils.concat("LayerOutsets(left=", left, ", top=", top, ", right="), right,
                ", bottom=", bottom, ")");
    }
}
