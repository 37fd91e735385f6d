/*
 * Protocol buffer lite message with two int fields whose dynamicMethod answers runtime requests by
 * code, returning an init flag, schema info, new instances, a pyc builder, the default instance or
 * a shared parser.
 */
package unnamed;

public final class ProtoMessage7 extends GeneratedMessageLite {
    private int bitField0;
    private int value;

    @Override
    public final Object dynamicMethod(int what, GeneratedMessageLite other2) {
        // BundleCompat.B maps the request to a code; code 1 and every code outside 0 and 2 to 6
        // reach throw null, which raises a NullPointerException.
        int code = BundleCompat.B(what);
        switch (code) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo3(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoFieldTypes.t});
            case 3:
                return new ProtoMessage7();
            case 4:
                return new pyc(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        if (code != 6) {
            throw null;
        }
        // Lazily create the shared parser
        MessageParser p = parser;
        if (p == null) {
            synchronized (ProtoMessage7.class) {
                p = parser;
                if (p == null) {
                    p = new LazyParser(DEFAULT_INSTANCE);
                    parser = p;
                }
            }
        }
        return p;
    }

    private static final ProtoMessage7 DEFAULT_INSTANCE;
    private static volatile MessageParser parser;

    static {
        ProtoMessage7 defaultInstance = new ProtoMessage7();
        DEFAULT_INSTANCE = defaultInstance;
        // The default instance is registered with GeneratedMessageLite during class
        // initialization, before any dynamicMethod call can return it.
        GeneratedMessageLite.s(ProtoMessage7.class, defaultInstance);
    }

    public static final int VERSION = 1;
}
