/*
 * A two-value enum that names a vertical direction, up or down.
 */
package unnamed;

public enum Direction {
    UP,
    DOWN;

    Direction() {
    }
}
