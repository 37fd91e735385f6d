/*
 * A property reference that reads and writes the int flags field of a FlagsHolder. get boxes the
 * field's value as an Integer.
 */
package unnamed;

public final class FlagsProperty2 extends PropertyRefBase {
    public static final FlagsProperty2 flagsProperty =
            new FlagsProperty2(
                    FlagsHolder.class, "flags", "getFlags$org_jetbrains_kotlin_kotlin_metadata()I", 0);

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((FlagsHolder) obj).flags);
    }

    /**
     * Accepts any Number and stores its intValue(), so a Long outside the int range is truncated.
     */
    @Override
    public final void set(Object obj, Object obj2) {
        ((FlagsHolder) obj).flags = ((Number) obj2).intValue();
    }

    public FlagsProperty2(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
