/*
 * Holds one shared ColorSet built at class load from a base value and its Color2.withAlpha(0.4f)
 * variant.
 */
package unnamed;

public abstract class ColorDefaults {
    public static final ColorSet DEFAULT_COLORS;

    static {
        long color = DayFormatter.create(4282550004L);
        DEFAULT_COLORS = new ColorSet(color, Color2.withAlpha(0.4f, color));
    }
}
