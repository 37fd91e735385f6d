/*
 * Rating given as a percentage from 0 to 100, where -1 means unrated. It is written to a `Bundle`
 * under the shared type key with value 1 and under its own percent key. Equality and hashing
 * depend only on the percent.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class PercentageRating extends Rating {
  public static final String FIELD_PERCENT;
  public final float percent;

  static {
    String str = MathUtils.TAG;
    // `Integer.toString(1, 36)` yields "1", which becomes the bundle key for the percent.
    FIELD_PERCENT = Integer.toString(1, 36);
  }

  public PercentageRating() {
    // -1 is the unrated marker, so `isRated` returns false for this instance.
    this.percent = -1.0f;
  }

  public PercentageRating(float f) {
    // Both bounds are inclusive: 0 and 100 are accepted, while 100.5, -0.1 and NaN fail the check.
    FlowKt2.checkArgument("percent must be in the range of [0, 100]", f >= 0.0f && f <= 100.0f);
    this.percent = f;
  }

  @Override
  public final boolean isRated() {
    return this.percent != -1.0f;
  }

  @Override
  public final Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putInt(Rating.FIELD_TYPE, 1);
    bundle.putFloat(FIELD_PERCENT, this.percent);
    return bundle;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof PercentageRating)) {
      return false;
    }
    // Exact float comparison; this works because NaN is rejected at construction and -1 is the
    // only other stored value.
    return this.percent == ((PercentageRating) obj).percent;
  }

  @Override
  public final int hashCode() {
    return Objects.hash(Float.valueOf(this.percent));
  }
}
