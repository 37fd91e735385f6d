/*
 * Message type with a flag, a list field and a name string. q dispatches on an operation code to
 * return a marker byte, schema data, a new instance, an ale wrapper, the default instance or the
 * lazily created parser.
 */
package unnamed;

public final class ProtoRecord extends bhc {
    private static final ProtoRecord DEFAULT_INSTANCE;
    private static volatile njc PARSER;
    private int bitField;
    private boolean flag_;
    private aic items_ = sjc.e;
    private String name_ = "";

    static {
        ProtoRecord defaultInstance = new ProtoRecord();
        DEFAULT_INSTANCE = defaultInstance;
        // The default instance is registered with bhc.m as the class is initialised, before any
        // call to q.
        bhc.m(ProtoRecord.class, defaultInstance);
    }

    @Override
    public final Object q(int i) {
        // Codes are one-based: code 1 yields (byte) 1, code 4 a new instance and code 7 the
        // parser.
        int method = i - 1;
        switch (method) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", v0f.class, ""};
                ProtoRecord defaultInstance = DEFAULT_INSTANCE;
                return new tjc(defaultInstance, "", objects);
            case 3:
                return new ProtoRecord();
            case 4:
                return new ale(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER is read once without the lock, then
                // read again under the class lock, so concurrent callers share a single xgc.
                njc parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoRecord.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new xgc(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // throw null raises a NullPointerException for any unlisted code, including code
                // 2.
                throw null;
        }
    }

    /**
     * Returns name_, which starts out as an empty string.
     */
    public final String getText() {
        return this.name_;
    }
}
