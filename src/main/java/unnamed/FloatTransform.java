/*
 * Two float-to-float functions, one named forward and one named inverse.
 */
package unnamed;

public interface FloatTransform {
   float toForward(float v);

   float toInverse(float v);
}
