/*
 * Protobuf-style message with four int fields and a presence bitfield. Its per-operation behaviour
 * is served by dynamicMethod, and its default instance is registered with ProtoBase at class load.
 */
package unnamed;

public final class ProtoConfigMessage extends ProtoBase {
    private static final ProtoConfigMessage DEFAULT_INSTANCE = new ProtoConfigMessage();
    // Fields are read and written reflectively through the message schema.
    private int bitField0_;
    private int limit_;
    private int offset_;
    private int count_;
    private int size_;

    static {
        ProtoBase.registerDefaultInstance(ProtoConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, ProtoBase protoBase) {
        // Dispatches on i - 1. A result of 0 returns the byte 1, 2 returns the schema info, 3 a
        // new message, 4 a builder on the default instance and 5 the default itself. Any other
        // value throws a NullPointerException. For example, i = 4 gives 3 and so a fresh
        // ProtoConfigMessage.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoConfigMessage();
            }
            // The schema array includes EnumValueVerifier.INSTANCE among its entries, and the info
            // is built against the default instance.
            Object[] objArr = {"", "", "", "", EnumValueVerifier.INSTANCE, ""};
            ProtoConfigMessage protoConfigMessage = DEFAULT_INSTANCE;
            return new MessageInfo(protoConfigMessage, "", objArr);
        }
        return (byte) 1;
    }
}
