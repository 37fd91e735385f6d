/*
 * Writes a client-info value into an encoder context as two named fields: a fixed client type and
 * the nested Android client info. The static block creates the shared instance and both field keys
 * once, when the class loads, before any encode call can use them.
 */
package unnamed;

import java.io.IOException;

public final class AndroidClientInfoEncoder implements ValueEncoder {
    public static final AndroidClientInfoEncoder INSTANCE;
    public static final FieldKey clientTypeDescriptor;
    public static final FieldKey androidClientInfoDescriptor;

    @Override
    public final void encode(Object value, Object target) throws IOException {
        // The value must really be an AndroidClientInfoImpl; any other ClientInfoWrapper subtype
        // makes the cast below throw ClassCastException.
        ClientInfoWrapper clientInfo = (ClientInfoWrapper) value;
        EncoderContext context = (EncoderContext) target;
        // The client type written is ANDROID_FIREBASE whatever the value holds.
        context.add(clientTypeDescriptor, ClientType.ANDROID_FIREBASE);
        AndroidClientInfoData androidInfo = ((AndroidClientInfoImpl) clientInfo).androidClientInfo;
        context.add(androidClientInfoDescriptor, androidInfo);
    }

    static {
        AndroidClientInfoEncoder encoder = new AndroidClientInfoEncoder();
        INSTANCE = encoder;
        clientTypeDescriptor = FieldKey.of("clientType");
        androidClientInfoDescriptor = FieldKey.of("androidClientInfo");
    }
}
