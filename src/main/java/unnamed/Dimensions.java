/*
 * Immutable triple of width, height and enabled flag. EMPTY and UNSPECIFIED hold equal values but
 * are separate objects, so identity comparisons can tell them apart.
 */
package unnamed;

public final class Dimensions {
  public static final Dimensions EMPTY = new Dimensions(0, 0, false);
  public static final Dimensions UNSPECIFIED = new Dimensions(0, 0, false);
  public final boolean enabled;
  public final int width;
  public final int height;

  public Dimensions(int width, int height, boolean enabled) {
    this.enabled = enabled;
    this.width = width;
    this.height = height;
  }
}
