/*
 * Supplies a default scale interpolated from 0.4 toward 1.0 by the fraction.
 */
package unnamed;

public final class ScaleFractionCurve extends MediaControllerCallback {
   @Override
   public final float getDefaultScale(float fraction) {
      return MathUtils.lerp(0.4F, 1.0F, fraction);
   }

   public ScaleFractionCurve(byte variant) {
      super(variant);
   }
}
