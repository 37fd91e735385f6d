/*
 * Registers how AES-GCM-SIV keys and parameters are parsed and serialized, with both
 * serializer-side bindings tied to one type URL that KeyTypeRegistry returns, and converts between
 * the key's SivVariant and the serialized PrefixType. The static block runs once when the class
 * loads, so all four bindings are set before any caller reads them. Both conversion helpers throw
 * GeneralSecurityException for values they do not map.
 */
package unnamed;

import java.security.GeneralSecurityException;

abstract class AesGcmSivSerialization {
    public static final KeyParseBinding keyParser;
    public static final KeySerializeBinding keySerializer;
    public static final TypeBinding parametersParser;
    public static final ConfigPair parametersSerializer;

    static {
        TypeUrlRef typeUrl = KeyTypeRegistry.getDescriptor("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
        keyParser = new KeyParseBinding(GcmSivKey.class, KeyParserFunction.INSTANCE);
        keySerializer = new KeySerializeBinding(typeUrl, KeySerializerFunction.INSTANCE);
        parametersParser = new TypeBinding(GcmSivParameters.class, Serializer3.INSTANCE);
        parametersSerializer = new ConfigPair(typeUrl, ConfigParserFunction.INSTANCE);
    }

    public static PrefixType serializeVariant(SivVariant variant) throws GeneralSecurityException {
        if (variant == SivVariant.STANDARD) {
            return PrefixType.STANDARD;
        }
        if (variant == SivVariant.COMPAT) {
            return PrefixType.COMPAT;
        }
        if (variant == SivVariant.NONE) {
            return PrefixType.NONE;
        }
        // Reached for null or any unmapped variant; String.valueOf turns a null variant into the
        // text "null" in the message.
        throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
    }

    public static SivVariant parseOutputPrefixType(PrefixType outputPrefixType) throws GeneralSecurityException {
        if (outputPrefixType == PrefixType.STANDARD) {
            return SivVariant.STANDARD;
        }
        // LEGACY also parses to COMPAT, so a LEGACY prefix serialized again through
        // serializeVariant comes back as COMPAT, not LEGACY.
        if (outputPrefixType == PrefixType.COMPAT || outputPrefixType == PrefixType.LEGACY) {
            return SivVariant.COMPAT;
        }
        if (outputPrefixType == PrefixType.NONE) {
            return SivVariant.NONE;
        }
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: ".concat(outputPrefixType.name));
    }
}
