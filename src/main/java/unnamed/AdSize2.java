package unnamed;

/**
 * An ad slot size in pixels (width by height); value is its "WxH" text.
 */
public final class AdSize2 {
    public final int width;
    public final int height;
    public final String value;

    public AdSize2(int width, int height) {
        this.width = width;
        this.height = height;
        this.value = width + "x" + height;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AdSize2 && ((AdSize2) other).width == width && ((AdSize2) other).height == height;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "AdSize2(" + value + ")";
    }
}
