/*
 * Mutable width and height pair exposed as a state holder.
 */
package unnamed;

public class SizeHolder implements StateHolder {
   public int width;
   public int height;
}
