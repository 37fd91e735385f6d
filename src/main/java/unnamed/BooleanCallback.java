/*
 * Callback interface that reports a single boolean pressed or released state.
 */
package unnamed;

public interface BooleanCallback {
    void onStateChanged(boolean pressed);
}
