/*
 * Message class with two integer fields whose presence is tracked by bits in zzb. mode and type
 * store their argument minus two and set bit 0x1 or 0x2. type(1) instead reports through ht.t and
 * changes nothing. A static default instance is created at class load and passed to bhc.m.
 * newBuilder gets its builder through h(), and q dispatches on its argument to a schema object, a
 * new instance, a builder, the default instance or a shared parser.
 */
package unnamed;

public final class ProtoMessageImpl extends bhc {
    private static volatile njc PARSER;
    private static final ProtoMessageImpl DEFAULT_INSTANCE;

    private int zzb;
    private int zze;
    private int zzf;

    static {
        ProtoMessageImpl protoMessageImpl = new ProtoMessageImpl();
        DEFAULT_INSTANCE = protoMessageImpl;
        bhc.m(ProtoMessageImpl.class, protoMessageImpl);
    }

    public final void mode(int value) {
        // Example: mode(4) stores 2.
        this.zze = value - 2;

        this.zzb |= 0x00000001;
    }

    public final void type(int value) {
        if (value == 1) {
            ht.t("Can't get the number of an unknown enum value.");
            return;
        }
        this.zzf = value - 2;
        this.zzb |= 0x00000002;
    }

    public static ProtoMessageBuilder newBuilder() {
        return (ProtoMessageBuilder) DEFAULT_INSTANCE.h();
    }

    @Override
    public final Object q(int value) {
        // Example: q(7) reaches case 6 and returns the parser.
        switch (value - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object objects[] = new Object[]{
                        "",
                        "",
                        ""
                };
                return new tjc(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessageImpl();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER makes concurrent first callers
                // share one parser.
                njc newParser = PARSER;
                if (newParser == null) {
                    synchronized (ProtoMessageImpl.class) {
                        newParser = PARSER;
                        if (newParser == null) {
                            newParser = new xgc(DEFAULT_INSTANCE);
                            PARSER = newParser;
                        }
                    }
                }
                return newParser;
        }
        // Any argument without a case, such as 2, reaches throw null and raises a
        // NullPointerException.
        throw null;
    }
}
