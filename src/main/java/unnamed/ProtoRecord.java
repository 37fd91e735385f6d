/*
 * Message type with two sub-message fields and two int fields, whose generic operations are served
 * by dynamicMethod. A single default instance is created and registered with MessageReader when
 * the class loads, and the schema info and builders are built on it.
 */
package unnamed;

public final class ProtoRecord extends MessageReader {

    private static final ProtoRecord DEFAULT_INSTANCE;
    private SubMessage firstField;
    private SubMessage secondField;
    private int bitField0;
    private int flags;

    static {
        ProtoRecord defaultInstance = new ProtoRecord();
        DEFAULT_INSTANCE = defaultInstance;
        MessageReader.registerDefault(ProtoRecord.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        Object[] objects;
        Object newMessageInfo;
        // Operation codes are shifted down by one. Code 1 returns the byte 1, code 3 the schema
        // info, code 4 a new empty record, code 5 a builder seeded with the default instance, and
        // code 6 the default instance. Code 2 and any unknown code reach the throw below.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                break;
            case 2:
                objects = new Object[]{"", "", "", "", EnumVerifiers.DEFAULT};
                newMessageInfo = new ProtoSchemaInfo(DEFAULT_INSTANCE, "", objects);
                return newMessageInfo;
            case 3:
                return new ProtoRecord();
            case 4:
                return new ProtoRecordBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        throw null;
    }
}
