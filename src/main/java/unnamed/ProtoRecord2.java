/*
 * Defines a lite protobuf-style message with a descriptor string, an int kind and a nested record,
 * and routes its shared behavior through dispatch. A default instance is created and registered
 * when the class loads, and the parser is built lazily, only once.
 */
package unnamed;

public final class ProtoRecord2 extends LiteMessage {
    private int bitField0;
  public static final int TYPE_ONE = 1;

  public static final int TYPE_TWO = 2;

  public static final int TYPE_THREE = 3;
  private static final ProtoRecord2 DEFAULT_INSTANCE;
  private String descriptor = "";
  private int kind;
  private NestedRecord nested;

    /**
     * Maps the operation index to a result: 0 gives byte 1, 2 a RawMessageInfo3 over the default,
     * 3 a new empty record, 4 a ProtoInstance around the default, 5 the default itself and 6 the
     * shared parser. Any other index throws NullPointerException.
     */
    @Override
    public final Object dispatch(int op, LiteMessage info) { switch (MethodIds.toIndex(op)) { case 0: return Byte.valueOf((byte)1); case 2: Object messageInfo = new RawMessageInfo3(DEFAULT_INSTANCE, "", new Object[] { "", "", "", ProtoFieldTypes.verifier, "" }); return messageInfo; case 3: return new ProtoRecord2(); case 4: return new ProtoInstance(DEFAULT_INSTANCE); case 5: return DEFAULT_INSTANCE; case 6: MessageParser existing = ProtoRecord2.parser; if (existing == null) { synchronized (ProtoRecord2.class) { existing = ProtoRecord2.parser; if (existing == null) { existing = new LazyParser(DEFAULT_INSTANCE); ProtoRecord2.parser = existing; } } } return existing; default: throw new NullPointerException(null); } }

    static {
        ProtoRecord2 instance = new ProtoRecord2();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefault(ProtoRecord2.class, instance);
    }

    /**
     * This field is read and written under double-checked locking in dispatch, so volatile is
     * needed for other threads to see a fully built parser.
     */
    private static volatile MessageParser parser;
}
