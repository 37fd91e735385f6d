/*
 * Switch table sized to the number of Mode constants, mapping entries 0 to 4 to case numbers 1 to
 * 5.
 */
package unnamed;

public abstract class ModeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[Mode.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        // Built in a local array and published to the static field only after all five writes.
        $EnumSwitchMapping$0 = mapping;
    }

}
