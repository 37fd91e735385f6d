/*
 * Can be passed wherever LifecycleCallbacks are required and no reaction to lifecycle events is
 * needed.
 */
package unnamed;

/**
 * Lifecycle callbacks that do nothing.
 */
public final class LifecycleObserver implements LifecycleCallbacks {
    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
    }
}
