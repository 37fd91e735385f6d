/*
 * A lookup table from AudioFocusState ordinal to a 1-based case number, for switch statements over
 * that enum.
 */
package unnamed;

public abstract class EnumSwitchMap2 {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[AudioFocusState.values().length];
        // Each store is guarded separately, so a failure leaves only its own slot at 0; ordinals
        // 0, 1 and 2 map to 1, 2 and 3.
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
