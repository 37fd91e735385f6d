/*
 * Lifecycle callbacks defaulting to no-ops; implementers override only the ones needed.
 */
package unnamed;

public interface LifecycleHooks {
    default void onStart() {
    }

    default void onStop() {
    }

    default void onReset() {
    }

    EmptyCallback NO_OP = new EmptyCallback();
}
