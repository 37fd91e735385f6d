/*
 * After CryptoInit.initialize runs, class loading builds the static objects for the Tink KMS
 * envelope AEAD key type: a wrapper carrying its type URL, the standard key format and a
 * key-to-proto type pair.
 */
package unnamed;

public abstract class KmsEnvelopeAeadRegistry {
    public static final TypePair keyManagerWrapper;
    public static final KeyFormats outputPrefixType;
    public static final PrimitiveWrapper kmsEnvelopeAeadKeyManager;

    static {
        CryptoInit.initialize();
        PrimitiveWrapper registry = new PrimitiveWrapper("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", 3, KmsAeadKeyProto.class);
        kmsEnvelopeAeadKeyManager = registry;
        outputPrefixType = KeyFormats.STANDARD;
        keyManagerWrapper = new TypePair(EnvelopeAeadKey.class, KmsAeadKeyProto.class, KeyConverters.ENVELOPE_KEY);
    }
}
