/*
 * Maps MappedEnum ordinals to switch case numbers: ordinal 0 maps to case 1, and every other entry
 * stays 0.
 */
package unnamed;

public abstract class EnumSwitchMappings {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[MappedEnum.values().length];
      try {
         mapping[0] = 1;
      } catch (NoSuchFieldError e) {
      }

      $EnumSwitchMapping$0 = mapping;
   }
}
