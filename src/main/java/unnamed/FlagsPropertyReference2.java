/*
 * Reflective property reference to the int field flags on Flags, shared through the single
 * FLAGS_PROPERTY instance. get boxes the field as an Integer, and set writes any Number through
 * intValue, so 3.7 is stored as 3. A target that is not a Flags throws ClassCastException.
 */
package unnamed;

public final class FlagsPropertyReference2 extends PropertyReference {
    public static final FlagsPropertyReference2 FLAGS_PROPERTY = new FlagsPropertyReference2(Flags.class, "flags", "getFlags$org_jetbrains_kotlin_kotlin_metadata()I", 0);

    @Override
    public final Object get(Object target) {
        return Integer.valueOf(((Flags) target).flags);
    }

    @Override
    public final void set(Object target, Object value) {
        ((Flags) target).flags = ((Number) value).intValue();
    }

    public FlagsPropertyReference2(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
