/*
 * A generated-style message with flags, kind, name and a repeated entries list. A single default
 * instance is registered when the class loads. handleMethod answers the runtime's requests by
 * ordinal: the message layout, new instances, a builder, the default instance, or a shared parser.
 */
package unnamed;

public final class ProtoConfigMessage3 extends ProtoMessageBase {
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    public static final int VALUE_THREE = 3;
    /**
     * Volatile so the double-checked creation in handleMethod publishes a fully built parser.
     */
    private static volatile MessageParser parser;
    private static final ProtoConfigMessage3 DEFAULT_INSTANCE;
    private int flags;
    private int kind;
    private String name = "";
    /**
     * Starts as the shared empty list rather than a fresh one.
     */
    private ProtoList entries = ProtoArrayList.EMPTY;

    static {
        ProtoConfigMessage3 instance = new ProtoConfigMessage3();
        DEFAULT_INSTANCE = instance;
        ProtoMessageBase.registerDefault(ProtoConfigMessage3.class, instance);
    }

    @Override
    public final Object handleMethod(int i, ProtoMessageBase genericsHack) {
        switch (EnumOrdinals.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] os = {"", "", "", ConfigEntry.class, "", EnumVerifiers.CONFIG_KIND};
                // The layout lists ConfigEntry as the element class of the repeated field and
                // EnumVerifiers.CONFIG_KIND as the enum verifier.
                return new MessageInfo(DEFAULT_INSTANCE, "", os);
            case 3:
                return new ProtoConfigMessage3();
            case 4:
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser messageparser = parser;
                if (messageparser == null) {
                    synchronized (ProtoConfigMessage3.class) {
                        messageparser = parser;
                        if (messageparser == null) {
                            messageparser = new DefaultMessageParser(DEFAULT_INSTANCE);
                            parser = messageparser;
                        }
                    }
                }
                return messageparser;
            default:
                // Any ordinal not handled, including 1, throws a NullPointerException.
                throw null;
        }
    }
}
