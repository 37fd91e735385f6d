/*
 * Converts a byte array to a lowercase hexadecimal string, two characters per byte.
 */
package unnamed;

public abstract class HexUtils {
   public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

   public static final String toHex(byte[] bytes) {
      bytes.getClass();
      char[] chars = new char[bytes.length * 2];
      int index = 0;

      for (byte value : bytes) {
         int next = index + 1;
         char[] digits = HEX_DIGITS;
         // High nibble first: byte -1 masks to 255, giving digits 15 and 15, so "ff".
         chars[index] = digits[(value & 255) >> 4];
         index += 2;
         chars[next] = digits[value & 15];
      }

      return new String(chars);
   }
}
