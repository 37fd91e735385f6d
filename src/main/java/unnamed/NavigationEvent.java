/*
 * Immutable sample of a navigation gesture holding progress, touch position, swipe edge and frame
 * time, with value-based equals, hashCode and toString.
 */
package unnamed;

public final class NavigationEvent {
  public final int swipeEdge;
  public final float progress, touchX, touchY;
  public final long frameTimeMillis;

  /**
   * The constructor takes its arguments as progress, touchX, touchY, swipeEdge, frameTimeMillis,
   * which is not the order toString and hashCode use.
   */
  public NavigationEvent(float progress, float touchX, float touchY, int swipeEdge, long frameTimeMillis) {
    super();
    this.swipeEdge = swipeEdge;
    this.progress = progress;
    this.touchX = touchX;
    this.touchY = touchY;
    this.frameTimeMillis = frameTimeMillis;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    // An exact class match is required; an object of any other class is never equal.
    if (other == null || NavigationEvent.class != other.getClass()) return false;
    NavigationEvent event = (NavigationEvent) other;
    return this.touchX == event.touchX && this.touchY == event.touchY && this.progress == event.progress
        && this.swipeEdge == event.swipeEdge && this.frameTimeMillis == event.frameTimeMillis;
  }

  @Override
  public final int hashCode() {
    // Folds the fields in the same order toString prints them: touchX's hash times 31, then
    // touchY, progress and swipeEdge through the IndentKt helpers, and finally frameTimeMillis's
    // hash added without another multiply.
    int i = Float.hashCode(this.touchX) * 31;
    i = IndentKt.combineFloat(i, this.touchY, 31);
    i = IndentKt.combineFloat(i, this.progress, 31);
    i = IndentKt.combineInt(this.swipeEdge, i, 31);
    i = Long.hashCode(this.frameTimeMillis) + i;
    return i;
  }

  @Override
  public final String toString() {
    // Example output: NavigationEvent(touchX=1.0, touchY=2.0, progress=0.5, swipeEdge=0,
    // frameTimeMillis=16).
    StringBuilder sb = new StringBuilder("NavigationEvent(touchX=");
    sb.append(this.touchX);
    sb.append(", touchY=");
    sb.append(this.touchY);
    sb.append(", progress=");
    sb.append(this.progress);
    sb.append(", swipeEdge=");
    sb.append(this.swipeEdge);
    sb.append(", frameTimeMillis=");
    sb.append(this.frameTimeMillis);
    sb.append(')');
    return sb.toString();
  }
}
