/*
 * Protobuf-style message with four list fields, which registers a shared default instance when the
 * class loads. dynamicMethod answers by index: 1, 3, 4, 5 and 6 return byte 1, the schema info, a
 * new instance, a builder and the default instance. Index 2 and any other index throw
 * NullPointerException.
 */
package unnamed;

public final class ProtoMessage extends ProtoBase {
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private ProtoList rows = ProtoArrays.EMPTY;
    /**
     * All four lists start as the same ProtoArrays.EMPTY object.
     */
    private ProtoList columns = rows;
    private ProtoList cells = columns;
    private ProtoList borders = cells;

    static {
        ProtoBase.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int index, ProtoBase args) {
        switch (index - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", (Object[]) new Object[]{"", RowDescriptor.class, "", CellDescriptor.class, "", RowDescriptor.class, "", CellDescriptor.class});
            case 3:
                return new ProtoMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
