/*
 * Corner size that holds a fixed radius, limits it to the given bounds on every computation and
 * compares by radius value.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

/** Corner size with a fixed radius, clamped to half of the smaller side of the bounds. */
public final class FixedCornerSize implements CornerSize {
  public final float radius;

  public FixedCornerSize(float radius) {
    this.radius = radius;
  }

  @Override
  public final float computeRadius(RectF bounds) {
    // For bounds 100 wide and 40 high this is min(50, 20) = 20, the upper limit handed to clamp
    // together with the lower limit 0.
    float maxRadius = Math.min(bounds.width() / 2.0F, bounds.height() / 2.0F);
    return CoroutineUtils.clamp(radius, 0.0F, maxRadius);
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof FixedCornerSize)) {
      return false;
    }
    return radius == ((FixedCornerSize) object).radius;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[] {Float.valueOf(radius)});
  }
}
