/*
 * Maps ObStatus positions 0, 1 and 2 to switch labels 1, 2 and 3; the array has one slot per
 * constant, and any other slot stays 0.
 */
package unnamed;

public abstract class ObStatusSwitchMap {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] tables = new int[ObStatus.values().length];

      try {
         tables[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         tables[1] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         tables[2] = 3;
      } catch (NoSuchFieldError e) {
      }

      $EnumSwitchMapping$0 = tables;
   }
}
