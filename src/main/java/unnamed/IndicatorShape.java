/*
 * Holds a size, but equality and hashing never read it. Every instance is equal to every other
 * IndicatorShape and all share one hash.
 */
package unnamed;

public final class IndicatorShape {
   public final float size;

   public IndicatorShape(float size) {
      this.size = size;
   }

   // Compares fixed zero values only; the stored size takes no part.
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other != null && other instanceof IndicatorShape && SizeState.areEqual(0.0F, 0.0F) && SizeState.areEqual(0.0F, 0.0F) && SizeState.areEqual(0.0F, 0.0F) && SizeState.areEqual(0.0F, 0.0F) && SizeState.areEqual(0.0F, 0.0F);
      }
   }

   @Override
   public final int hashCode() {
      // Each step folds a fixed 0.0F into the running value, five zeros in all. The result is the
      // same constant for every instance, which matches equals.
      int result = IndentKt.mixFloat(IndentKt.mixFloat(IndentKt.mixFloat(Float.hashCode(0.0F) * 31, 0.0F, 31), 0.0F, 31), 0.0F, 31);
      return Float.hashCode(0.0F) + result;
   }
}
