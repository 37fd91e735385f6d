/*
 * Mutable holder of placeholder drawing settings: base and highlight colors, a drawable, radius,
 * base and highlight alpha, dropOff, a shimmer flag and its settings, and whether children start
 * visible. equals, hashCode and toString each cover all ten fields, so two instances with the same
 * values compare equal and hash alike.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class VeilParams {

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VeilParams)) {
            return false;
        }
        VeilParams other = (VeilParams) obj;

        if (baseColor != other.baseColor) {
            return false;
        }
        if (this.highlightColor != other.highlightColor) {
            return false;
        }

        if (!ObjectsUtil.objectsEqual(drawable, other.drawable)) {
            return false;
        }

        // Float.compare, unlike ==, treats NaN as equal to itself and tells 0.0 apart from -0.0.
        if (Float.compare(radius, other.radius) != 0) {
            return false;
        }
        if (Float.compare(baseAlpha, other.baseAlpha) != 0) {
            return false;
        }
        if (Float.compare(highlightAlpha, other.highlightAlpha) != 0) {
            return false;
        }
        if (Float.compare(dropOff, other.dropOff) != 0) {
            return false;
        }
        if (shimmerEnable != other.shimmerEnable) {
            return false;
        }
        if (!ObjectsUtil.objectsEqual(shimmer, other.shimmer)) {
            return false;
        } else {
            return defaultChildVisible == other.defaultChildVisible;
        }


    }

    @Override
    public int hashCode() {
        // Folds each field in declaration order with multiplier 31; a null drawable or shimmer
        // contributes 0. All fields are public and mutable, so changing one after the object is
        // placed in a hash-based collection changes its hash, and the collection may then fail to
        // find it.
        return (HashUtil.mixBoolean(IndentKt.mixFloat(IndentKt.mixFloat(IndentKt
                        .mixFloat(IndentKt.mixFloat((IndentKt.mixInt(highlightColor, (Integer
                                .hashCode(baseColor) * 31), 31) + ((drawable == null) ? 0 : drawable
                                .hashCode())) * 31, radius, 31),
                        baseAlpha, 31), highlightAlpha, 31), dropOff, 31),
                31, shimmerEnable) + ((shimmer != null) ? shimmer.hashCode() : 0)) * 31 +
                Boolean.hashCode(defaultChildVisible);
    }

    @Override
    public String toString() {
        int base = baseColor;
        int highlight = highlightColor;
        StringBuilder stringBuilder = new StringBuilder("VeilParams(baseColor=");
        stringBuilder.append(base);
        stringBuilder.append(", highlightColor=");
        stringBuilder.append(highlight);
        stringBuilder.append(", drawable=");
        stringBuilder.append(drawable);
        stringBuilder.append(", radius=");
        stringBuilder.append(radius);
        stringBuilder.append(", baseAlpha=");
        stringBuilder.append(baseAlpha);
        stringBuilder.append(", highlightAlpha=");
        stringBuilder.append(highlightAlpha);
        stringBuilder.append(", dropOff=");
        stringBuilder.append(dropOff);
        stringBuilder.append(", shimmerEnable=");
        stringBuilder.append(shimmerEnable);
        stringBuilder.append(", shimmer=");
        stringBuilder.append(shimmer);
        stringBuilder.append(", defaultChildVisible=");
        stringBuilder.append(defaultChildVisible);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }


    public int baseColor;

    public int highlightColor;

    public Drawable drawable;

    public float radius;

    public float baseAlpha;

    public float highlightAlpha;

    public float dropOff;

    public boolean shimmerEnable;

    public ShimmerSettings shimmer;

    public boolean defaultChildVisible;
}
