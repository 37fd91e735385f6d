/*
 * Singleton property reference, named flags, that reads and writes the int field a of ql5 objects.
 */
package unnamed;

public final class FlagsPropertyReference3 extends w17 {
    public static final FlagsPropertyReference3 INSTANCE = new FlagsPropertyReference3(ql5.class, "flags", "getFlags$org_jetbrains_kotlin_kotlin_metadata()I", 0);

    @Override
    public final Object get(Object obj) {
        // The int is returned boxed, while set accepts any Number through intValue, so a Long
        // larger than an int is truncated.
        return Integer.valueOf(((ql5) obj).a);
    }

    @Override
    public final void set(Object obj, Object obj2) {
        ((ql5) obj).a = ((Number) obj2).intValue();
    }

    public FlagsPropertyReference3(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
