/*
 * Property accessor that reads and writes the int flags field of a FlaggedElement through the
 * generic get and set of a field reference. Its single shared instance is built once, in the
 * static initializer.
 */
package unnamed;

public final class FlagsProperty3 extends MutableFieldReference {
    public static final FlagsProperty3 flagsProperty;

    static {
        FlagsProperty3 flagsProperty0 = new FlagsProperty3(FlaggedElement.class, "flags", "getFlags$org_jetbrains_kotlin_kotlin_metadata()I", 0);
        flagsProperty = flagsProperty0;
    }

    @Override
    public final Object get(Object receiver) {
        return ((FlaggedElement) receiver).flags;
    }

    /**
     * The value must be a Number; it is narrowed to int before it is stored.
     */
    @Override
    public final void set(Object receiver, Object value) {
        ((FlaggedElement) receiver).flags = (((Number) value).intValue());
    }

    public FlagsProperty3(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }

}
