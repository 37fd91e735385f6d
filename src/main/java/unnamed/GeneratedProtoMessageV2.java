/*
 * Protobuf-lite style message with a bit field, two ints and two repeated lists of NestedMessage
 * entries. It registers its default instance when the class loads. dynamicMethod subtracts one
 * from the method number and then returns the byte 1, the schema, a new instance, a builder, or
 * the default instance. Other values, including a request for a parser, reach throw null.
 */
package unnamed;

public final class GeneratedProtoMessageV2 extends ProtoBase {
    private static final GeneratedProtoMessageV2 DEFAULT_INSTANCE = new GeneratedProtoMessageV2();
    private int bitField;
    private int kind;
    private int count;
    private RepeatedList firstEntries = RepeatedListImpl.EMPTY;
    /**
     * Starts as the same empty list reference as firstEntries.
     */
    private RepeatedList secondEntries = firstEntries;

    static {
        ProtoBase.registerDefaultInstance(GeneratedProtoMessageV2.class, DEFAULT_INSTANCE);
    }

    // Dispatches the generated message operations by their index.
    @Override
    public final Object dynamicMethod(int method, ProtoBase other) {
        // Shifted by one, so method 1 is case 0 and method 3 is the schema case.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objects = {"", "", ValueVerifiers.VERIFIER, "", NestedMessage.class, "", NestedMessage.class, ""};
                return new BaseMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new GeneratedProtoMessageV2();
            case 4:
                return new GeneratedProtoMessageV2Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
