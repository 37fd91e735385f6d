/*
 * Mutable holder for a count, a float weight and an index, with no behaviour of its own.
 */
package unnamed;

public final class PointState {
   public int count;
   public float weight;
   public int index;
}
