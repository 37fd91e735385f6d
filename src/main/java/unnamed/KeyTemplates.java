/*
 * Holds key templates that are built once during class initialization: two type pairs that link
 * TaskResult to serialized and HMAC key message classes, an HMAC key wrapper, and default prefix
 * and output formats.
 */
package unnamed;

public abstract class KeyTemplates
{
    public static final TypePair primaryKeyTemplate;
    public static final TypePair secondaryKeyTemplate;
    public static final PrimitiveWrapper hmacKeyTemplate;
    public static final PrefixMapping formatTemplate;
    public static final KeyFormats outputFormat;
    public static final byte keyVersion = 2;
    
    static {
        primaryKeyTemplate = new TypePair(TaskResult.class, SerializedKey.class, Serializer3.INSTANCE);
        secondaryKeyTemplate = new TypePair(TaskResult.class, HmacKeyMessage.class, HmacKeyConverter.INSTANCE);
        // Static initializers run top to bottom, so this call comes after both pairs are built and
        // before the HMAC wrapper is.
        Bootstrap.ensureInitialized();
        hmacKeyTemplate = new PrimitiveWrapper("type.googleapis.com/google.crypto.tink.HmacKey", 3, HmacKeyMessage.class);
        formatTemplate = PrefixMapping.DEFAULT;
        outputFormat = KeyFormats.DEFAULT;
    }
}
