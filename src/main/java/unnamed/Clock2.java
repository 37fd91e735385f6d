/*
 * Single-method source of the current time as a Timestamp2.
 */
package unnamed;

public interface Clock2 {
    Timestamp2 now();
}
