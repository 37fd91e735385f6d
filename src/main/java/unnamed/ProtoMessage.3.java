/*
 * Message type whose dispatch answers numbered requests. Its single default instance is registered
 * with ProtoBase when the class loads.
 */
package unnamed;

public final class ProtoMessage extends ProtoBase {
    private static final ProtoMessage zze = new ProtoMessage();
    private int zzb;
    private int zzd;

    static {
        ProtoBase.registerDefaultInstance(ProtoMessage.class, zze);
    }

    @Override
    public final Object dispatch(int i, ProtoBase message) {
        // After one is subtracted: 0 returns byte 1, 2 message info, 3 a new instance, 4 a builder
        // and 5 the default instance.
        int method = i - 1;
        if (method != 0) {
            if (method != 2) {
                if (method != 3) {
                    if (method != 4) {
                        if (method != 5) {
                            throw null;
                        }
                        return ProtoMessage.zze;
                    }
                    return new DefaultBuilder(ProtoMessage.zze);
                }
                return new ProtoMessage();
            }
            Object[] objArr = {"", "", Support.fieldInfo};
            ProtoMessage zze = ProtoMessage.zze;
            return new MessageInfo(zze, "", objArr);
        }
        return (byte) 1;
    }
}
