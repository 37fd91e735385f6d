/*
 * Wraps an AeadPrimitive so each encrypt call asks it for a tag of one fixed size. The constructor
 * checks the tag size and makes one trial call, so bad parameters fail when the object is built
 * rather than on first use.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public final class AeadTagCipher implements AeadCipher {
   public final AeadPrimitive cipher;
   public final int tagSize;
   
   public AeadTagCipher(final AeadPrimitive cipher, final int tagSize) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
      this.cipher = cipher;
      this.tagSize = tagSize;
      // Sizes below 10 bytes are rejected before the primitive is touched, so a tag size of 9
      // throws here even with a valid key.
      if (tagSize < 10) {
         throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
      }
      // Computes a tag over empty input once to validate the parameters
      cipher.encryptWithTag(tagSize, new byte[0]);
   }
   
   @Override
   public byte[] encrypt(final byte[] plaintext) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
      return this.cipher.encryptWithTag(this.tagSize, plaintext);
   }
}
