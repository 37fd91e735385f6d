/*
 * Message type with five private int fields. It creates one shared default instance when the class
 * loads and registers it with ProtoBase. It answers the base class's numbered requests through
 * dispatchMethod.
 */
package unnamed;

public final class ConfigMessage extends ProtoBase {
    private int zzb;
    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;
    private static final ConfigMessage DEFAULT_INSTANCE;

    static {
        ConfigMessage instance = new ConfigMessage();
        DEFAULT_INSTANCE = instance;
        ProtoBase.registerDefaultInstance(ConfigMessage.class, instance);
    }

    // Method dispatch.
    @Override
    public final Object dispatchMethod(int methodToInvoke, ProtoBase other) {
        // The request number is lowered by one first. Request 1 returns the byte 1, 3 a
        // MessageInfo over the default, 4 a new instance, 5 a builder over the default and 6 the
        // default itself.
        switch(methodToInvoke - 1) {
            case 0: {
                return Byte.valueOf(((byte) 1));
            }
            case 2: {
                Object[] objects = new Object[]{"", "", "", "", ""};
                return new MessageInfo(ConfigMessage.DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new ConfigMessage();
            }
            case 4: {
                return new MessageBuilder(ConfigMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return ConfigMessage.DEFAULT_INSTANCE;
            }
        }
        throw null;
    }
}
