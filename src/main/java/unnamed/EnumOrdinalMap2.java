/*
 * Lookup table from DisplayMode ordinals to switch case numbers, built when the class loads.
 * Ordinal 1 maps to case 1, ordinal 0 to case 2, and any other ordinal to 0.
 */
package unnamed;

public abstract class EnumOrdinalMap2 {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DisplayMode.values().length];
        try {
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            mapping[0] = 2;
        } catch (NoSuchFieldError e) {
        }

        $EnumSwitchMapping$0 = mapping;
    }
}
