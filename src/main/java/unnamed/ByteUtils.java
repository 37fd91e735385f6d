/*
 * Holds a shared empty byte array and a buffer wrapping it, a helper that throws for unknown enum
 * values, and a polynomial hash over a byte range.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class ByteUtils {
   public static final byte[] EMPTY_BYTES = new byte[0];
   public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.wrap(ByteUtils.EMPTY_BYTES);
   
   static {
      CodedInput.newInstance(0, 0, EMPTY_BYTES);
   }
   
   public static void throwUnknownEnumValue() {
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
   }
   
   /**
    * Computes seed times 31 plus each byte, with bytes sign-extended. For example, seed 1 over {1,
    * 2} gives 1*31+1=32, then 32*31+2=994. A length of 0 returns the seed.
    */
   public static int hashBytes(int seed, final byte[] array, final int offset, final int length) {
      for (int index = offset; index < offset + length; index++) {
         seed = seed * 31 + array[index];
      }
      
      return seed;
   }
}
