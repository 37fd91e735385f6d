/*
 * Holds a message with a number, optional details, three flags and a text, with presence bits kept
 * in bitField0_. dynamicMethod answers the base class's requests by operation index, sharing one
 * registered default instance and one lazily built parser.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessage {
    private static volatile ParserHolder PARSER;
    private static final ConfigMessage DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 is tested by hasNumber, 2 is set by setText, and 0x20 is tested by
     * hasFlagC.
     */
    private int bitField0_;
    private int number_;
    private DetailsMessage details_;
    private boolean flagA_;
    private boolean flagB_;
    private boolean flagC_;
    private String text_ = "";

    static {
        final ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        GeneratedMessage.registerDefaultInstance(ConfigMessage.class, configMessage);
    }

    public static ConfigMessageBuilder getDefaultBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public final void setText(String str) {
        // Marks the text as present before storing it, so hasText-style checks on bit 2 see it at
        // once.
        this.bitField0_ |= 2;
        this.text_ = str;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The index is shifted down by one, so i of 1 gives the byte 1, i of 3 the message info
        // and i of 7 the parser, while i of 2 lands on no case and throws.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", "", "", ""};
                ConfigMessage configMessage = DEFAULT_INSTANCE;
                return new MessageInfo(configMessage, "", objArr);
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile field is read outside the lock and again
                // inside it, so only one ReflectionParser is stored.
                ParserHolder reflectionParser = PARSER;
                if (reflectionParser == null) {
                    synchronized (ConfigMessage.class) {
                        reflectionParser = PARSER;
                        if (reflectionParser == null) {
                            reflectionParser = new ReflectionParser(DEFAULT_INSTANCE);
                            PARSER = reflectionParser;
                        }
                    }
                }
                return reflectionParser;
            default:
                throw null;
        }
    }

    public final boolean hasNumber() {
        return (this.bitField0_ & 1) != 0;
    }

    public final int getNumber() {
        return number_;
    }

    public final String getText() {
        return text_;
    }

    public final DetailsMessage getDetails() {
        // An unset details field reads as the details type's default instance rather than null.
        DetailsMessage details = this.details_;
        return details == null ? DetailsMessage.getDefaultInstance() : details;
    }

    public final boolean getFlagA() {
        return flagA_;
    }

    public final boolean getFlagB() {
        return flagB_;
    }

    public final boolean hasFlagC() {
        return (this.bitField0_ & 0x20) != 0;
    }

    public final boolean getFlagC() {
        return flagC_;
    }
}
