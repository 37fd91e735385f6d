/*
 * Builds a lookup table with one slot per EntryKind constant, filling positions 0 to 5 with case
 * labels 1 to 6 once at class load.
 */
package unnamed;

public abstract class EnumSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The length follows EntryKind.values(), so any slot not assigned below keeps the default
        // 0.
        int[] mapping = new int[EntryKind.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[4] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[5] = 6;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
