/*
 * Builds a switch lookup table indexed by DeviceComponentListener ordinal, mapping ordinals 1, 0
 * and 2 to case labels 1, 2 and 3; every other slot stays 0.
 */
package unnamed;

public abstract class EnumOrdinalMap {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[DeviceComponentListener.values().length];
      try {
         mapping[1] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         mapping[0] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         mapping[2] = 3;
      } catch (NoSuchFieldError ignored) {
      }
      $EnumSwitchMapping$0 = mapping;
   }
}
