/*
 * Reflective accessor for FlagsHolder.flags. get returns the int boxed, and set accepts any Number
 * and stores its intValue, so 5L stores 5. A non-FlagsHolder target throws ClassCastException.
 */
package unnamed;

public final class FlagsProperty extends PropertyReference {
    public static final FlagsProperty INSTANCE = new FlagsProperty(FlagsHolder.class, "flags", "getFlags$org_jetbrains_kotlin_kotlin_metadata()I", 0);

    @Override
    public Object get(Object obj) {
        return ((FlagsHolder) obj).flags;
    }

    @Override
    public void set(Object obj, Object obj2) {
        ((FlagsHolder) obj).flags = ((Number) obj2).intValue();
    }

    public FlagsProperty(Class cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
