/*
 * Gives access to the platform keystore and to one AES key stored there under the alias "secret".
 * The keystore is opened once when the class loads. getOrCreateSecretKey then reads the entry and
 * generates a new key inside the keystore only when no usable secret key entry exists.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public abstract class KeyStoreHelper {
    // AES/CBC works on 16-byte blocks, so the IV stored in front of each value is 16 bytes.
    public static final int ivSize = 16;
    public static final KeyStore keyStore;

    static {
        try {
            KeyStore keyStore2 = KeyStore.getInstance("AndroidKeyStore");
            // An Android keystore must be loaded, here with a null parameter, before entries can
            // be read.
            keyStore2.load((KeyStore.LoadStoreParameter) null);
            keyStore = keyStore2;
        } catch (Throwable th) {
            // Any failure is rethrown unchanged, so class loading fails instead of leaving
            // keyStore unset.
            throw rethrow(th);
        }
    }

    // Returns the stored AES key, generating one for encryption and decryption if none exists yet.
    public static SecretKey getOrCreateSecretKey() throws InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException {
        SecretKey secretKey;
        KeyStore.SecretKeyEntry secretKeyEntry = null;
        KeyStore.Entry entry = keyStore.getEntry("secret", (KeyStore.ProtectionParameter) null);
        if (entry instanceof KeyStore.SecretKeyEntry) {
            secretKeyEntry = (KeyStore.SecretKeyEntry) entry;
        }
        // A missing entry, an entry of another type, or a null key all lead to generating a new
        // key.
        if (secretKeyEntry == null || (secretKey = secretKeyEntry.getSecretKey()) == null) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            // The key is bound to CBC mode with PKCS7 padding, so any cipher that uses it must use
            // the same mode and padding.
            keyGenerator.init(new KeyGenParameterSpec.Builder("secret", 3).setBlockModes(new String[]{"CBC"}).setEncryptionPaddings(new String[]{"PKCS7Padding"}).build());
            return keyGenerator.generateKey();
        }
        return secretKey;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
