/*
 * Keeps a bitmap drawable with its start and current bounds, fade timing, interpolator, alpha
 * range, mode and progress flags. Construction applies the initial alpha and bounds to the
 * drawable so that it is ready to draw.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.Interpolator;

/** Holds the state for fading a Drawable instance. */
public final class FadingDrawable {
  public final BitmapDrawable drawable;

  public final Rect startBounds;
  /**
   * A separate copy, so changes to the current bounds leave startBounds unchanged.
   */
  public final Rect bounds;
  public long durationMillis;
  public Interpolator interpolator;

  public long startTime;
  public float startAlpha = 1.0f;
  public float endAlpha = 1.0f;
  public int fadeMode;
  public boolean started;
  public boolean finished;
  public FadeCallback callback;

  public FadingDrawable(BitmapDrawable drawable, Rect startBounds) {
    this.drawable = drawable;
    this.startBounds = startBounds;
    bounds = new Rect(startBounds);
    // A null drawable is allowed; the alpha and bounds setup is then skipped.
    boolean updatePending = drawable != null;
    if (updatePending) {
      // A startAlpha of 1.0 becomes 255, which is fully opaque.
      drawable.setAlpha((int) (startAlpha * 255));
      drawable.setBounds(bounds);
    }
  }
}
