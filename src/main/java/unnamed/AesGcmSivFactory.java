/*
 * Builds an AES-GCM-SIV cipher from a key's raw key bytes and parameters, but only when the
 * current cipher provider supports that mode; otherwise it reports an error and returns null.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class AesGcmSivFactory implements KmsAeadKeyProto {
    public static final ThreadLocalByKind sivTemplate = new ThreadLocalByKind((byte) 10);

    public static AesGcmSiv createAesGcmSiv(AesGcmSivKey key) throws GeneralSecurityException {
        if (AesGcmSiv.isAvailable(CipherProvider.getCipher())) {
            return new AesGcmSiv(((Descriptor) key.keyValue.value).getKey(), key.parameters.get());
        }
        CoroutineErrors.report("Cipher does not implement AES GCM SIV.");
        return null;
    }
}
