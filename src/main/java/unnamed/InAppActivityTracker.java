/*
 * Keeps an in-app message view in step with the lifecycle of the activity showing it, through the
 * manager's shared viewRef and activityRef. Each callback first drops activities that the
 * manager's predicate rejects, then compares the activity with the one the reference holds.
 * Stopping that activity clears both references and resets the manager. Resuming resets the
 * manager when the view is gone or off-window, and pausing only touches a live view of the tracked
 * activity.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.Reference;

/**
 * Activity lifecycle callback to keep the display view and activity in sync.
 */
public final class InAppActivityTracker extends ActivityCallbacks {

    public final InAppManager manager;

    /**
     * Default constructor.
     *
     * @param manager The in-app message manager.
     */
    public InAppActivityTracker(InAppManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (!manager.activityPredicate.apply(activity)) {
            return;
        }

        Reference activityRef = manager.activityRef;
        // A null or cleared reference gives null, so a stop callback is ignored when no activity
        // is tracked.
        if (activity != (activityRef != null ? (Activity) activityRef.get() : null)) {
            return;
        }

        Reference viewRef = manager.viewRef;
        com.urbanairship.iam.view.b view = viewRef != null ? (com.urbanairship.iam.view.b) viewRef.get() : null;
        if (view != null) {
            // Both references are cleared before the view call and the reset, so those calls run
            // with nothing tracked.
            manager.viewRef = null;
            manager.activityRef = null;

            view.c(false);
            manager.reset();
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (!manager.activityPredicate.apply(activity)) {
            return;
        }

        Reference viewRef = manager.viewRef;
        com.urbanairship.iam.view.b view = viewRef != null ? (com.urbanairship.iam.view.b) viewRef.get() : null;
        // This reset happens before the activity comparison, so resuming any accepted activity
        // resets the manager whenever the view is missing or detached.
        if (view == null || !view.isAttachedToWindow()) {
            manager.reset();
            return;
        }

        Reference activityRef = manager.activityRef;
        if (activity == (activityRef != null ? (Activity) activityRef.get() : null)) {
            view.g = true;
            if (!view.f) {
                view.c.b();
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (!manager.activityPredicate.apply(activity)) {
            return;
        }

        Reference activityRef = manager.activityRef;
        if (activity == (activityRef != null ? (Activity) activityRef.get() : null)) {
            Reference viewRef = manager.viewRef;
            final com.urbanairship.iam.view.b view = viewRef != null ? (com.urbanairship.iam.view.b) viewRef.get() : null;
            if (view != null) {
                view.g = false;
                view.c.c();
            }
        }
    }
}
