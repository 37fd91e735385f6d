package unnamed;

/**
 * Lookup from EntryKind ordinal to switch branch number, where 0 means no branch for that
 * constant.
 */
public abstract class EntryKindWhenMappings {
    // Maps enum ordinals to branch numbers of a switch over EntryKind.
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[EntryKind.values().length];
        // NoSuchFieldError is caught so a mismatched EntryKind leaves the entry at 0 instead of
        // failing class initialization.
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
