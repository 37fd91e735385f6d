/*
 * A lite message with two byte-string fields; each setter records presence in bitField, 0x1 for
 * primary and 0x2 for secondary, and a registered default instance backs builders and the generic
 * dispatch.
 */
package unnamed;

public final class SignalBundle extends LiteMessage {
    private static volatile MessageParser PARSER;
    private static final SignalBundle DEFAULT_INSTANCE;
    private ByteStringData primary;
    private ByteStringData secondary;
    private int bitField;
    private byte memoizedIsInitialized;

    static {
        SignalBundle signalBundle = new SignalBundle();

        DEFAULT_INSTANCE = signalBundle;
        LiteMessage.registerDefaultInstance(SignalBundle.class, (LiteMessage) signalBundle);
    }

    public SignalBundle() {
        // Both fields start as ByteStringData.EMPTY, and memoizedIsInitialized starts at 2,
        // distinct from the 0 or 1 that dynamicMethod case 1 stores.
        this.secondary = this.primary = ByteStringData.EMPTY;
        this.memoizedIsInitialized = 2;
    }

    public static SignalBundleBuilder newBuilder() {
        return (SignalBundleBuilder) SignalBundle.DEFAULT_INSTANCE.createBuilder();
    }

    public final void setSecondary(final ByteStringData value) {
        // getClass() throws NullPointerException on null, before either bitField or the field
        // changes.
        value.getClass();
        this.bitField |= 0x2;
        this.secondary = value;
    }

    @Override
    public final Object dynamicMethod(final int n, final LiteMessage liteMessage) {
        // Dispatches on the ordinal of n: 0 reads the memoized flag, 1 stores 1 when an argument
        // is given and 0 for null, and 3 to 5 return a new message, a builder and the default
        // instance.
        switch (Strings2.methodOrdinal(n)) {
            case 0:
                return (byte) this.memoizedIsInitialized;
            case 1:
                this.memoizedIsInitialized = (byte) ((liteMessage == null) ? 0 : 1);
                return null;
            case 2:
                return new ProtoInfo(SignalBundle.DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new SignalBundle();
            case 4:
                return new SignalBundleBuilder(SignalBundle.DEFAULT_INSTANCE);
            case 5:
                return SignalBundle.DEFAULT_INSTANCE;
            case 6:
                // The parser is created lazily with double-checked locking; because PARSER is
                // volatile, a thread that sees it non-null also sees a fully built parser.
                Object default_INSTANCE = SignalBundle.PARSER;
                if (default_INSTANCE == null) {
                    synchronized (SignalBundle.class) {
                        default_INSTANCE = SignalBundle.PARSER;
                        if (default_INSTANCE == null) {
                            default_INSTANCE = new DefaultMessageParser(SignalBundle.DEFAULT_INSTANCE);
                            SignalBundle.PARSER = (MessageParser) default_INSTANCE;
                        }
                    }
                }
                return default_INSTANCE;
            default:
                throw null;
        }
    }

    public final void setPrimary(final ByteStringLiteral value) {
        value.getClass();
        this.bitField |= 0x1;
        this.primary = value;
    }
}
