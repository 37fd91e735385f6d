/*
 * Static holder that builds, when the class loads, the registration objects for a KMS-backed AEAD
 * key type, its key template and its key formats.
 */
package unnamed;

public abstract class TinkKeyRegistrations {
    public static final KeyTypeRegistration keyTypeRegistration;
    public static final KeyTemplateRegistration keyTemplateRegistration;
    public static final KeyFormats keyFormats;

    static {
        keyTypeRegistration = new KeyTypeRegistration(AeadKeyProto.class, KmsAeadKeyProto.class, KeyConverters.DEFAULT);
        // Runs after the key type object is built and before the template registration is created,
        // so registration setup is already done at that point.
        TinkSetup.ensureRegistered();
        keyTemplateRegistration = new KeyTemplateRegistration("type.googleapis.com/google.crypto.tink.KmsAeadKey", 6, KmsAeadKeyProto.class);
        keyFormats = KeyFormats.DEFAULT;
    }
}
