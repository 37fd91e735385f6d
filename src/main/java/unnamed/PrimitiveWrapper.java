/*
 * Turns serialised key bytes into a primitive. createPrimitive wraps the bytes with the key type
 * URL, an output prefix type taken from variant and a fixed creation policy, parses them through
 * KeyRegistry, and then asks the current PrimitiveRegistry for an instance of primitiveClass.
 */
package unnamed;

import java.security.GeneralSecurityException;

public class PrimitiveWrapper {

    public final String keyTypeUrl;

    public final Class primitiveClass;

    public final byte variant;

    public PrimitiveWrapper(String keyTypeUrl, int variant, Class typeClass) {
        this.keyTypeUrl = keyTypeUrl;
        primitiveClass = typeClass;
        // Narrowed to a byte, so values above 127 wrap around.
        this.variant = (byte) variant;
    }

    public final Object createPrimitive(ByteStringData serialisedKey) throws GeneralSecurityException {
        OutputPrefixType outputPrefixType = ProtoEnums.toOutputPrefixType(variant);
        KeyCreationPolicy creationPolicy = ProtoEnums.toKeyCreationPolicy(5);
        SuspendFunction keySerialization = SuspendFunction.create(keyTypeUrl, serialisedKey, outputPrefixType, creationPolicy, null);
        AppUtils keyData = KeyRegistry.INSTANCE.parseKey(keySerialization);
        return ((PrimitiveRegistry) PrimitiveHolder.INSTANCE.primitives.get()).getPrimitive(keyData, primitiveClass);
    }
}
