/*
 * Names two modes, FILL and FIT, with no fields or behaviour of their own.
 */
package unnamed;

public enum FitMode {
  FILL,
  FIT
}
