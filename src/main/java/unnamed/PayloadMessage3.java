/*
 * Lite protocol-buffer message with an optional header, an integer version and a byte payload. The
 * u method is the generic dispatch that the base class calls. Depending on the mapped index, it
 * returns the parser, the default instance, a builder, a fresh instance, schema info or an
 * initialization flag. A single default instance is registered statically and backs parsing and
 * builder creation.
 */
package unnamed;

public final class PayloadMessage3 extends GeneratedMessageLite
{
    /**
     * Volatile so that a parser published under the lock is seen fully built by threads that read
     * it without locking.
     */
    private static volatile MessageParser PARSER;
    private static final PayloadMessage3 DEFAULT_INSTANCE = new PayloadMessage3();
    private int bitField0;
    private Header2 header;
    private int version;
    /**
     * The payload starts as the empty byte string, so it is never null by default.
     */
    private ByteStringData payload = ByteStringData.EMPTY;
    
    static {
        GeneratedMessageLite.registerDefaultInstance(PayloadMessage3.class, DEFAULT_INSTANCE);
    }
    
    @Override
    public final Object u(final int n, final GeneratedMessageLite generatedMessageLite) {
        switch (ProtoMethods.methodIndex(n)) {
            default: {
                // Unsupported indices fail with a NullPointerException.
                throw null;
            }
            case 6: {
                final MessageParser parser = PayloadMessage3.PARSER;
                if (parser == null) {
                    MessageParser created;
                    // Double-checked locking: the field is read again under the class lock, so
                    // only one parser is ever installed even when threads race.
                    synchronized (PayloadMessage3.class) {
                        created = PayloadMessage3.PARSER;
                        if (created == null) {
                            created = new LazyParser(PayloadMessage3.DEFAULT_INSTANCE);
                            PayloadMessage3.PARSER = created;
                        }
                    }
                    return created;
                }
                return parser;
            }
            case 5: {
                return PayloadMessage3.DEFAULT_INSTANCE;
            }
            case 4: {
                return new PayloadBuilder(PayloadMessage3.DEFAULT_INSTANCE);
            }
            case 3: {
                return new PayloadMessage3();
            }
            case 2: {
                final Object[] array = {"", "", "", ""};
                return new RawMessageInfo3(PayloadMessage3.DEFAULT_INSTANCE, "", array);
            }
            case 0: {
                // Returning 1 reports the message as always initialized, since there are no
                // required fields to check.
                return (byte)1;
            }
        }
    }
    
    /**
     * An unset header reads as the header type's default instance, never null.
     */
    public final Header2 getHeader() {
        final Header2 header = this.header;
        Header2 header2;
        if (header == null) {
            header2 = Header2.getDefaultInstance();
        }
        else {
            header2 = header;
        }
        return header2;
    }
    
    public final int getVersion() {
        return this.version;
    }
    
    public final ByteStringData getPayload() {
        return this.payload;
    }
    
    public static PayloadMessage3 parseFrom(final ByteStringData data, final ExtensionRegistry extensionRegistry) {
        return (PayloadMessage3)GeneratedMessageLite.parseFrom(PayloadMessage3.DEFAULT_INSTANCE, data, extensionRegistry);
    }
    
    public static PayloadBuilder newBuilder() {
        return (PayloadBuilder)PayloadMessage3.DEFAULT_INSTANCE.createBuilder();
    }
    
    public final void setHeader(final Header2 header) {
        this.header = header;
        // Bit 0 of bitField0 records that a header is present; setVersion and setPayload set no
        // presence bit.
        this.bitField0 |= 0x1;
    }
    
    public final void setVersion(final int version) {
        this.version = version;
    }
    
    public final void setPayload(final ByteStringData payload) {
        // Fails fast with a NullPointerException, so payload can never become null.
        payload.getClass();
        this.payload = payload;
    }
}
