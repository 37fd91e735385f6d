/*
 * A lite message holding one ByteString payload, with a DEFAULT_INSTANCE registered with
 * GeneratedMessageLite at class load. That instance backs parsing, builders and the lazily built
 * parser. The method u maps a method code, through EnumOrdinals.of, to the message info, a new
 * instance, a builder, the default instance or the parser.
 */
package unnamed;

public final class PayloadMessage2 extends GeneratedMessageLite
{
    private static final PayloadMessage2 DEFAULT_INSTANCE;
    /**
     * Created once, on the first request in u; it is volatile so a thread reading it outside the
     * lock sees a fully built parser.
     */
    private static volatile Parser PARSER;
    private int bitField0_;
    private ByteString payload_;
    
    static {
        GeneratedMessageLite.registerDefaultInstance(PayloadMessage2.class, DEFAULT_INSTANCE = new PayloadMessage2());
    }
    
    public PayloadMessage2() {
        this.payload_ = ByteString.EMPTY;
    }
    
    public static PayloadMessage2 parseFrom(final ByteString byteString, final ExtensionRegistryLite extensionRegistryLite) {
        return (PayloadMessage2)GeneratedMessageLite.parseFrom(PayloadMessage2.DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static PayloadMessage2Builder newBuilder() {
        return (PayloadMessage2Builder)PayloadMessage2.DEFAULT_INSTANCE.createBuilder();
    }

    public static PayloadMessage2 getDefaultInstance() {
        return PayloadMessage2.DEFAULT_INSTANCE;
    }

    public static Parser parser() {
        return PayloadMessage2.DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object u(final int method, final GeneratedMessageLite message) {
        final int index = EnumOrdinals.of(method);
        if (index == 0) {
            return (byte)1;
        }
        if (index != 2) {
            if (index == 3) {
                return new PayloadMessage2();
            }
            builderCase: {
                if (index == 4) {
                    break builderCase;
                }
                defaultInstanceCase: {
                    if (index == 5) {
                        break defaultInstanceCase;
                    }
                    if (index != 6) {
                        throw null;
                    }
                    Parser parser;
                    // Fast path without locking once the parser exists.
                    if ((parser = PayloadMessage2.PARSER) != null) {
                        return parser;
                    }
                    Class<PayloadMessage2> clazz = PayloadMessage2.class;
                    synchronized (clazz) {
                        // Re-read under the class lock so that two threads racing past the first
                        // check still create only one parser.
                        final Parser parser2 = PayloadMessage2.PARSER;
                        if ((parser = parser2) == null) {
                            parser = new DefaultInstanceBasedParser(PayloadMessage2.DEFAULT_INSTANCE);
                            PayloadMessage2.PARSER = parser;
                        }
                        return parser;
                    }
                }
                return PayloadMessage2.DEFAULT_INSTANCE;
            }
            return new PayloadMessage2Builder(PayloadMessage2.DEFAULT_INSTANCE);
        }
        return new RawMessageInfo(PayloadMessage2.DEFAULT_INSTANCE, "", new Object[] { "", "" });
    }
    
    public final int getBitField() {
        return this.bitField0_;
    }
    
    public final ByteString getPayload() {
        return this.payload_;
    }
    
    public final void setPayload(final ByteString payload_) {
        // Rejects null with a NullPointerException before storing; bitField0_ is left as it is.
        payload_.getClass();
        this.payload_ = payload_;
    }
}
