/*
 * Maps StatusKind ordinals to switch case numbers, ordinal 1 to 1, 0 to 2 and 2 to 3, with any
 * unset slot left at 0.
 */
package unnamed;

public abstract class SwitchMappings3
{
    public static final int[] $EnumSwitchMapping$0;
    
    static {
        final int[] $enumSwitchMapping$0 = new int[StatusKind.values().length];
        try {
            $enumSwitchMapping$0[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $enumSwitchMapping$0[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $enumSwitchMapping$0[2] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = $enumSwitchMapping$0;
    }
}
