/*
 * Message holding an AdapterConfig and an int flags field, with one default instance registered
 * with GeneratedMessage when the class loads. The static setters write the fields directly, and
 * getConfig substitutes the default config when none is set.
 */
package unnamed;

public final class AdapterStatusProto extends GeneratedMessage {
    private AdapterConfig config_;
    private static final AdapterStatusProto DEFAULT_INSTANCE = new AdapterStatusProto();
    private int flags_;

    static {
        GeneratedMessage.registerDefaultInstance(AdapterStatusProto.class, DEFAULT_INSTANCE);
    }

    public static Wrapper newBuilder() {
        return (Wrapper) DEFAULT_INSTANCE.createBuilder();
    }

    public static AdapterStatusProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setConfig(AdapterStatusProto message, AdapterConfig config) {
        message.config_ = config;
    }

    public static void setFlags(AdapterStatusProto message, int flags) {
        message.flags_ = flags;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Dispatch on i - 1: 0 gives the byte 1, 2 the message info, 3 a new empty message, 4 a
        // builder over the default instance and 5 the default instance itself; 1 and any other
        // value give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new AdapterStatusProto();
            case 4:
                return new Wrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getFlags() {
        return this.flags_;
    }

    public final AdapterConfig getConfig() {
        AdapterConfig adapterConfig = this.config_;
        // A message whose config was never set reports the default AdapterConfig instead of null.
        return adapterConfig == null ? AdapterConfig.getDefaultInstance() : adapterConfig;
    }
}
