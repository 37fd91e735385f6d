/*
 * A protocol-buffer style message with a label, a value and a nested config, where each setter
 * marks a presence bit in bitField0. A static default instance, registered at class load, backs
 * the builders, and dynamicMethod answers the runtime's numbered requests from it.
 */
package unnamed;

public final class ConfigMessage5 extends ProtoMessageBase {

    private static volatile MessageParser PARSER;

    private static final ConfigMessage5 DEFAULT_INSTANCE = new ConfigMessage5();

    private int bitField0;
    private ProtoMessageImpl config_;
    private String label_;
    private String value_;

    static {
        ProtoMessageBase.registerDefaultInstance(ConfigMessage5.class, DEFAULT_INSTANCE);
    }

    /**
     * Public accessor for the type-safe builder API.
     */
    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int status) {
        // Cases are offset by one: status 1 returns 1, 3 the schema info, 4 a fresh message, 5 a
        // builder, 6 the default instance and 7 the shared parser; any other value throws.
        switch (status - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", ""};
                ConfigMessage5 defaultInstance = DEFAULT_INSTANCE;
                return new tjc(defaultInstance, "", objArr);
            case 3:
                return new ConfigMessage5();
            case 4:
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                break;
            default:
                throw null;
        }
        // Double-checked locking on the volatile PARSER creates at most one parser, even when
        // several threads ask at once.
        MessageParser parser = PARSER;
        if (parser == null) {
            synchronized (ConfigMessage5.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new GeneratedParser(DEFAULT_INSTANCE);
                    PARSER = parser;
                }
            }
        }
        return parser;
    }

    public final String getLabel() {
        return label_;
    }

    public final void setLabel(String label) {
        // A null label or value fails here with a NullPointerException, so both fields stay
        // non-null from their empty-string start.
        label.getClass();
        bitField0 |= 1;
        label_ = label;
    }

    public final void setConfig(ProtoMessageImpl protoMessageImpl) {
        config_ = protoMessageImpl;
        bitField0 |= 2;
    }

    public final void setValue(String value) {
        value.getClass();
        bitField0 |= 4;
        value_ = value;
    }

    public ConfigMessage5() {
        label_ = value_ = "";
    }
}
