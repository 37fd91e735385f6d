/*
 * Enumerates two repeat modes, Restart and Reverse, with no extra state.
 */
package unnamed;

public enum RepeatMode {

    Restart,
    Reverse;

    RepeatMode() {
    }
}
