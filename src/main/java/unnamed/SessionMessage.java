/*
 * Message with an int status, a TypedKey metadata field and a ByteString payload, backed by a
 * shared default instance that is registered when the class loads. Static helpers change a given
 * instance's fields directly. dynamicMethod answers the runtime's numbered requests for an
 * initialization flag, message info, new instances, builders and the default instance.
 */
package unnamed;

public final class SessionMessage extends ProtoMessage {
    private static final SessionMessage DEFAULT_INSTANCE = new SessionMessage();
    // Field names are resolved reflectively through the message info.
    private int zze;
    private TypedKey zzf;
    /**
     * The payload starts as ByteString.EMPTY; setPayload stores its argument without a null check,
     * unlike setMetadata.
     */
    private ByteString zzg = ByteString.EMPTY;

    static {
        ProtoMessage.registerDefaultInstance(SessionMessage.class, DEFAULT_INSTANCE);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SessionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearStatus(SessionMessage sessionMessage) {
        sessionMessage.zze = 0;
    }

    public static void setMetadata(SessionMessage sessionMessage, TypedKey value) {
        // A null metadata is rejected with NullPointerException before it is stored.
        value.getClass();
        sessionMessage.zzf = value;
    }

    public static void setPayload(SessionMessage sessionMessage, LiteralByteString value) {
        sessionMessage.zzg = value;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The request number is shifted to zero-based: 1 returns the byte 1, 3 message info, 4 a
        // new message, 5 a builder, 6 the default instance, and anything else null.
        int i2 = i - 1;
        if (i2 == 0) {
           return (byte) 1;
        }
        if (i2 == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (i2 == 3) {
            return new SessionMessage();
        }
        if (i2 == 4) {
            return new Builder(SessionMessage.DEFAULT_INSTANCE);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public final int getStatus() {
        return this.zze;
    }

    public final TypedKey getMetadata() {
        // An unset metadata field reads as TypedKey's default instance, never null.
        TypedKey typedKey = this.zzf;
        if (typedKey == null) {
            return TypedKey.getDefaultInstance();
        }
        return typedKey;
    }

    public final ByteString getPayload() {
        return this.zzg;
    }
}
