/*
 * Four states, UNKNOWN through NEVER, with ordinals 0 to 3 in declaration order.
 */
package unnamed;

public enum TriState2 {
    UNKNOWN,
    YES,
    NO,
    NEVER;

    private TriState2() {
    }
}
