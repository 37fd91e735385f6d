/*
 * Adapts activity lifecycle callbacks to an AppStateListener by forwarding only pause and resume.
 * The other callbacks only null-check their arguments. Each paused or resumed activity counts, so
 * the listener sees every transition rather than app-level foreground changes.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ForegroundTracker2 implements Application.ActivityLifecycleCallbacks
{
    public final AppStateListener tracker;

    public ForegroundTracker2(final AppStateListener tracker) {
        // The getClass call rejects a null tracker at construction, so the forwarding calls below
        // never meet a null listener.
        tracker.getClass();
        this.tracker = tracker;
    }

    @Override
    public final void onActivityCreated(final Activity activity, final Bundle bundle) {
        activity.getClass();
    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
        activity.getClass();
        // Called on each pause, so switching between two activities gives onPaused followed by the
        // next onResumed.
        this.tracker.onPaused();
    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        activity.getClass();
        this.tracker.onResumed();
    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle bundle) {
        activity.getClass();
        // The saved-state bundle is also required to be non-null here; a null bundle throws
        // NullPointerException.
        bundle.getClass();
    }

    @Override
    public final void onActivityStarted(final Activity activity) {
        activity.getClass();
    }

    @Override
    public final void onActivityStopped(final Activity activity) {
        activity.getClass();
    }
}
