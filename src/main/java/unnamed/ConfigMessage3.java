/*
 * A message with a header and a body whose shared DEFAULT_INSTANCE is registered with vfc when the
 * class loads. That instance backs parsing, builders and the per-index dispatch in l.
 */
package unnamed;

public final class ConfigMessage3 extends vfc
{
    private static final ConfigMessage3 DEFAULT_INSTANCE;
    private int bitField0_;
    private lec body_;
    private HeaderMessage header_;
    
    static {
        vfc.registerDefaultInstance(ConfigMessage3.class, DEFAULT_INSTANCE = new ConfigMessage3());
    }
    
    public ConfigMessage3() {
        this.body_ = lec.EMPTY;
    }
    
    public static ConfigMessage3 parseFrom(final lec bytes, final ffc extensionRegistry) {
        return (ConfigMessage3)vfc.parseFrom(ConfigMessage3.DEFAULT_INSTANCE, bytes, extensionRegistry);
    }
    
    public static ConfigMessage3Builder newBuilder() {
        return (ConfigMessage3Builder)ConfigMessage3.DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessage3 getDefaultInstance() {
        return ConfigMessage3.DEFAULT_INSTANCE;
    }

    /**
     * Zeroes every bit in bitField0_; setHeader and setBody never change it.
     */
    public static void clearBitField(final ConfigMessage3 configMessage3) {
        configMessage3.bitField0_ = 0;
    }

    /**
     * Dispatches on i - 1: 0 gives byte 1, 2 a pic over the default instance, 3 a new empty
     * message, 4 a new builder, 5 the default instance, and any other index null; for example l(4)
     * takes index 3 and returns a fresh ConfigMessage3.
     */
    @Override
    public final Object l(final int i) {
        final int index = i - 1;
        if (index == 0) {
            return (byte)1;
        }
        if (index != 2) {
            if (index == 3) {
                return new ConfigMessage3();
            }
            Object defaultInstance = null;
            if (index != 4) {
                if (index == 5) {
                    defaultInstance = ConfigMessage3.DEFAULT_INSTANCE;
                }
                return defaultInstance;
            }
            return new ConfigMessage3Builder(ConfigMessage3.DEFAULT_INSTANCE);
        }
        else {
            return new pic(ConfigMessage3.DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
        }
    }
    
    public final int getBitField() {
        return this.bitField0_;
    }
    
    /**
     * Never returns null: an unset header falls back to HeaderMessage.getDefaultInstance().
     */
    public final HeaderMessage getHeader() {
        HeaderMessage header;
        if ((header = this.header_) == null) {
            header = HeaderMessage.getDefaultInstance();
        }
        return header;
    }

    public final lec getBody() {
        return this.body_;
    }
    
    public static void setHeader(final ConfigMessage3 configMessage3, final HeaderMessage header_) {
        // Throws NullPointerException for a null header before anything is stored.
        header_.getClass();
        configMessage3.header_ = header_;
    }

    public static void setBody(final ConfigMessage3 configMessage3, final gec body_) {
        configMessage3.body_ = body_;
    }
}
