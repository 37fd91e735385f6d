/*
 * Builds a lookup table, indexed by InstanceScope ordinal, for switching on scope values. Weak
 * maps to 1, Graph to 2, Singleton to 3 and FreshInstance to 4; any other constant stays 0. Each
 * entry is guarded so that a constant missing at run time is skipped.
 */
package unnamed;

/** Maps {@link InstanceScope} constants to the indices used by switch statements. */
public abstract class SwitchMapHolder {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[InstanceScope.values().length];
        try {
            is[InstanceScope.Weak.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[InstanceScope.Graph.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[InstanceScope.Singleton.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[InstanceScope.FreshInstance.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
