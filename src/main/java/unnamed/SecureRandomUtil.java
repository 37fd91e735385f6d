/*
 * Fills a new array of count bytes from the SecureRandom that randomSource returns and hands that
 * array back.
 */
package unnamed;

import java.security.SecureRandom;

public abstract class SecureRandomUtil {
   public static final ThreadLocalByKind randomSource = new ThreadLocalByKind((byte) 11);

   public static byte[] randomBytes(int count) {
      byte[] bytes = new byte[count];
      ((SecureRandom)randomSource.get()).nextBytes(bytes);
      return bytes;
   }
}
