/*
 * Immutable description of a drawn design: a resource, packed size and offset, opacity, rotation,
 * blur, mirroring and a packed color. equals, hashCode and toString all cover the same eight
 * fields. equals compares the floats with Float.compare and the color with PackedValues.areEqual.
 * toString prints the size either as width x height in dp or as "DpSize.Unspecified" for the
 * sentinel value.
 */
package unnamed;

public final class DesignSpec {
    public final int designRes;
    /**
     * Width and height packed into one long, read back by DeepLinkDefaults.widthOf and heightOf.
     */
    public final long size;
    public final long offset;
    public final float opacity;
    public final float rotation;
    public final float skiaBlur;
    public final boolean mirrored;
    public final long color;

    public DesignSpec(int designRes, long size, long offset, float opacity, float rotation, float skiaBlur, boolean mirrored, long color) {
        this.designRes = designRes;
        this.size = size;
        this.offset = offset;
        this.opacity = opacity;
        this.rotation = rotation;
        this.skiaBlur = skiaBlur;
        this.mirrored = mirrored;
        this.color = color;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof DesignSpec)) {
                return false;
            }
            DesignSpec designSpec = (DesignSpec) obj;
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike
            // ==, so those cases decide equality by bit pattern.
            if (this.designRes != designSpec.designRes || this.size != designSpec.size || this.offset != designSpec.offset || Float.compare(this.opacity, designSpec.opacity) != 0 || Float.compare(this.rotation, designSpec.rotation) != 0 || Float.compare(this.skiaBlur, designSpec.skiaBlur) != 0 || this.mirrored != designSpec.mirrored) {
                return false;
            }
            int i = Color2.STAMP;
            if (!PackedValues.areEqual(this.color, designSpec.color)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in declaration order, starting from designRes times 31 and
        // mixing each later field with multiplier 31; the color hash is then added.
        int mixBoolean = HashUtil.mixBoolean(IndentKt.mixFloat(IndentKt.mixFloat(IndentKt.mixFloat(BundleCompat.mixLong(BundleCompat.mixLong(Integer.hashCode(this.designRes) * 31, 31, this.size), 31, this.offset), this.opacity, 31), this.rotation, 31), this.skiaBlur, 31), 31, this.mirrored);
        int i = Color2.STAMP;
        return Long.hashCode(this.color) + mixBoolean;
    }

    @Override
    public final String toString() {
        String str;
        long packedSize = this.size;
        // The special packed size is printed as "DpSize.Unspecified" instead of being split into
        // width and height.
        if (packedSize != 9205357640488583168L) {
            str = IndentKt.concat(Density.toDp(DeepLinkDefaults.widthOf(packedSize)), " x ", Density.toDp(DeepLinkDefaults.heightOf(packedSize)));
        } else {
            str = "DpSize.Unspecified";
        }
        String format = OffsetFormatter.format(this.offset);
        String format2 = Color2.format(this.color);
        return "DesignSpec(designRes=" + this.designRes + ", size=" + str + ", offset=" + format + ", opacity=" + this.opacity
                + ", rotation=" + this.rotation + ", skiaBlur=" + this.skiaBlur + ", mirrored=" + this.mirrored
                + ", color=" + format2 + ")";
    }
}
