/*
 * Supplies rounded-corner shapes with the same size on all four corners: one shared default built
 * from a fixed size of 50, and a new shape for any given size.
 */
package unnamed;

public abstract class CornerDefaults {
    public static final RoundedCornerShape defaultCorners;

    static {
        FixedCornerSize fixedCornerSize = new FixedCornerSize(50.0f);
        defaultCorners = new RoundedCornerShape(fixedCornerSize, fixedCornerSize, fixedCornerSize, fixedCornerSize);
    }

    public static final RoundedCornerShape createCorners(float size) {
        CornerSizeValue corner = new CornerSizeValue(size);
        return new RoundedCornerShape(corner, corner, corner, corner);
    }
}
