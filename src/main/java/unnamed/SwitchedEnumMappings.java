/*
 * Builds a table sized to SwitchedEnum's constant count, sets entries 0 and 1 to 1 and 2, and
 * leaves any other entries at 0.
 */
package unnamed;

public abstract class SwitchedEnumMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[SwitchedEnum.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
