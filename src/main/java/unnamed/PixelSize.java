/*
 * Mutable pair of integer fields h and w, with no behavior of its own.
 */
package unnamed;

public class PixelSize implements SizeMarker {
  public int h;
  public int w;
}
