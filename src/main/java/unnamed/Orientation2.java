/*
 * Three orientation values declared as Vertical, Horizontal, Both, which fixes their ordinals at
 * 0, 1 and 2.
 */
package unnamed;

public enum Orientation2 {
    Vertical,
    Horizontal,
    Both
}
