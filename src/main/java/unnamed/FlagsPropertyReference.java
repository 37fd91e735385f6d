/*
 * Reflective accessor for the integer flags field of FlaggedElement. Reads box the field value,
 * and writes take any Number and store its int value.
 */
package unnamed;

public final class FlagsPropertyReference extends MutablePropertyAccessor {
    /**
     * This is the single shared instance. The trailing 0 is passed unchanged as the constructor's
     * flags argument.
     */
    public static final FlagsPropertyReference flagsProperty = new FlagsPropertyReference(FlaggedElement.class, "flags", "getFlags$org_jetbrains_kotlin_kotlin_metadata()I", 0);

    @Override
    public final Object get(Object receiver) {
        return Integer.valueOf(((FlaggedElement) receiver).flags);
    }

    @Override
    public final void set(Object receiver, Object value) {
        ((FlaggedElement) receiver).flags = ((Number) value).intValue();
    }

    public FlagsPropertyReference(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
