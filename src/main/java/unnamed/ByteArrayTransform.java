/*
 * Maps input bytes plus extra bytes to output bytes, and may throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface ByteArrayTransform {
    byte[] process(byte[] data, byte[] extra) throws GeneralSecurityException;
}
