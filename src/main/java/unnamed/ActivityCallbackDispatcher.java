/*
 * Receives Android activity lifecycle callbacks and routes them by the kind the chosen constructor
 * sets, which also decides how the two Object fields are cast. In kind 0, pause, resume and stop
 * reach the monitor only for activities the predicate accepts. The other callbacks evaluate the
 * predicate and go no further. In kind 1, every callback is fanned out to the listeners in
 * callbacks. Before that, resume and pause update the tracker's resumedActivities, and start and
 * stop update its started count and foreground flag.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

// Kind 0 forwards callbacks to a monitor when the predicate accepts the activity;
// kind 1 tracks the foreground state and fans callbacks out to registered listeners.
public final class ActivityCallbackDispatcher implements LifecycleCallbacks {

    public final byte kind;
    /**
     * An ActivityMonitor in kind 0; in kind 1, the ArrayList of listeners that the dispatch
     * methods iterate.
     */
    public final Object callbacks;
    /**
     * An ActivityPredicate in kind 0, or the ForegroundTracker whose state kind 1 updates.
     */
    public final Object owner;

    public ActivityCallbackDispatcher(ActivityMonitor monitor, ActivityPredicate factory) {
        this.kind = 0;
        callbacks = monitor;
        owner = factory;
    }

    /**
     * Like the other dispatch methods, this casts callbacks to ArrayList, so it is only valid on a
     * dispatcher built with a ForegroundTracker; listeners are called in list order.
     */
    public void dispatchPaused(Activity activity) {
        Iterator iterator = ListUtils.toList((ArrayList)callbacks).iterator();

        while(iterator.hasNext()) {
            Object next = iterator.next();
            LifecycleCallbacks callback = (LifecycleCallbacks)next;
            callback.onActivityPaused(activity);
        }
    }

    public void dispatchResumed(Activity activity) {
        Iterator iterator = ListUtils.toList((ArrayList)callbacks).iterator();

        while(iterator.hasNext()) {
            Object next = iterator.next();
            LifecycleCallbacks callback = (LifecycleCallbacks)next;
            callback.onActivityResumed(activity);
        }
    }

    public void dispatchStarted(Activity activity) {
        Iterator iterator = ListUtils.toList((ArrayList)callbacks).iterator();

        while(iterator.hasNext()) {
            Object next = iterator.next();
            LifecycleCallbacks callback = (LifecycleCallbacks)next;
            callback.onActivityStarted(activity);
        }
    }

    public void dispatchStopped(Activity activity) {
        Iterator iterator = ListUtils.toList((ArrayList)callbacks).iterator();

        while(iterator.hasNext()) {
            Object next = iterator.next();
            LifecycleCallbacks callback = (LifecycleCallbacks)next;
            callback.onActivityStopped(activity);
        }
    }

    public ActivityCallbackDispatcher(ForegroundTracker externalScope) {
        this.kind = 1;
        owner = externalScope;
        // Starts empty; every element must be a LifecycleCallbacks, since dispatch casts each one.
        callbacks = new ArrayList();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        byte kind = this.kind;
        switch (kind) {
            // Only the predicate is evaluated; its result is discarded and nothing is forwarded to
            // the monitor.
            case 0: {
                ((ActivityPredicate)owner).apply(activity);
            } break;
            default: {
                Iterator iterator = ListUtils.toList((ArrayList)callbacks).iterator();

                while(iterator.hasNext()) {
                    Object next = iterator.next();
                    LifecycleCallbacks callback = (LifecycleCallbacks)next;
                    callback.onActivityCreated(activity, bundle);
                }
            }
        }

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        byte kind = this.kind;
        switch (kind) {
            case 0: {
                ((ActivityPredicate)owner).apply(activity);
            } break;
            default: {
                Iterator iterator = ListUtils.toList((ArrayList)callbacks).iterator();

                while(iterator.hasNext()) {
                    Object next = iterator.next();
                    LifecycleCallbacks callback = (LifecycleCallbacks)next;
                    callback.onActivityDestroyed(activity);
                }
            }
        }

    }

    public void onActivityPaused(Activity activity) {
        byte kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                if((((ActivityPredicate)owner).apply(activity))) {
                    ((ActivityMonitor)callbacks).onActivityPaused(activity);
                }
            } break;
            // Removes the activity from the tracker's resumed set before listeners hear of the
            // pause, so they already see it gone.
            default: {
                ((ForegroundTracker)owner).resumedActivities.remove(activity);
                dispatchPaused(activity);
            }
        }

    }

    public void onActivityResumed(Activity activity) {
        byte kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                if((((ActivityPredicate)owner).apply(activity))) {
                    ((ActivityMonitor)callbacks).onActivityResumed(activity);
                }
            } break;
            // Adds the activity to the resumed set before notifying listeners, so they observe it
            // as resumed.
            default: {
                ((ForegroundTracker)owner).resumedActivities.add(activity);
                dispatchResumed(activity);
            }
        }

    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        byte kind = this.kind;
        switch (kind) {
            case 0: {
                ((ActivityPredicate)owner).apply(activity);
            } break;
            default: {
                Iterator iterator = ListUtils.toList((ArrayList)callbacks).iterator();

                while(iterator.hasNext()) {
                    Object next = iterator.next();
                    LifecycleCallbacks callback = (LifecycleCallbacks)next;
                    callback.onActivitySaveInstanceState(activity, outState);
                }
            }
        }

    }

    public void onActivityStarted(Activity activity) {
        byte kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                ((ActivityPredicate)owner).apply(activity);
            } break;
            default: {
                ForegroundTracker tracker = (ForegroundTracker)owner;
                // Cancels a background transition scheduled by a recent stop, so moving between
                // activities within 200 ms never reports leaving the foreground.
                tracker.handler.removeCallbacks(tracker.backgroundRunnable);
                tracker.startedCount += 1;
                // Only the first start while not in the foreground publishes true to
                // foregroundState and records the current time as the last foreground time; later
                // starts just raise the count.
                if(!tracker.isForeground) {
                    tracker.isForeground = true;
                    Boolean foreground = true;
                    tracker.foregroundState.l(null, foreground);
                    tracker.lastForegroundTime.update(System.currentTimeMillis());
                }
                dispatchStarted(activity);
            }
        }

    }

    public void onActivityStopped(Activity activity) {
        byte kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                if((((ActivityPredicate)owner).apply(activity))) {
                    ((ActivityMonitor)callbacks).onActivityStopped(activity);
                }
            } break;
            default: {
                ForegroundTracker tracker = (ForegroundTracker)owner;
                int count = tracker.startedCount;
                // The count never drops below zero; a stop with the count already at 0 leaves it
                // at 0.
                if(count > 0) {
                    count--;
                    tracker.startedCount = count;
                }

                // Example: start A (count 1, foreground becomes true), start B (2), stop A (1),
                // stop B (0). Only that last stop schedules backgroundRunnable 200 ms ahead and
                // stores when it is due in pendingBackgroundTime; a start before then removes it.
                if(count == 0 && (tracker.isForeground)) {
                    tracker.pendingBackgroundTime = System.currentTimeMillis() + 200L;
                    tracker.handler.postDelayed(tracker.backgroundRunnable, 200L);
                }
                dispatchStopped(activity);
            }
        }

    }
}
