/*
 * Property reference that reads and writes the int flags field of a ProtoFlags object, boxing the
 * value on get and unboxing it on set.
 */
package unnamed;

public final class FlagsProperty extends PropertyRef {
    public static final FlagsProperty INSTANCE = new FlagsProperty(ProtoFlags.class, "flags", "getFlags$org_jetbrains_kotlin_kotlin_metadata()I", 0);

    public FlagsProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }

    @Override
    public final Object get(Object obj) {
        return Integer.valueOf(((ProtoFlags) obj).flags);
    }

    /**
     * Accepts any Number and converts it through intValue, so a Long 5 stores 5 and larger values
     * are truncated to int.
     */
    @Override
    public final void set(Object obj, Object obj2) {
        ((ProtoFlags) obj).flags = ((Number) obj2).intValue();
    }
}
