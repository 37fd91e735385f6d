/*
 * Builds the key templates once, when the class loads: a legacy pair of AeadKey and
 * KmsAeadKeyProto with the default converter, then, after RegistryInitializer.initialize() has
 * run, an AES-GCM wrapper for that proto, along with the default GCM and output formats and prefix
 * type 2.
 */
package unnamed;

public abstract class TinkKeyTemplates {
    public static final TypePair legacyKeyTemplate;
    public static final PrimitiveWrapper aesGcmKeyTemplate;
    public static final GcmTemplate primitiveTemplate;
    public static final KeyFormats outputTemplate;
    public static final byte outputPrefixType;

    static {
        Class jafClass = AeadKey.class;
        Class kmsProto = KmsAeadKeyProto.class;
        KeyConverter defaultFormat = KeyConverter.INSTANCE;
        legacyKeyTemplate = new TypePair(jafClass, kmsProto, defaultFormat);

        RegistryInitializer.initialize();
        aesGcmKeyTemplate = new PrimitiveWrapper(
                "type.googleapis.com/google.crypto.tink.AesGcmKey",
                3,
                KmsAeadKeyProto.class
        );

        primitiveTemplate = GcmTemplate.DEFAULT;
        outputTemplate = KeyFormats.DEFAULT_FORMAT;
        outputPrefixType = (byte) 2;
    }
}
