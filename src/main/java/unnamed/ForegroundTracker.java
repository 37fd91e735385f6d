/*
 * Tracks whether the app is in the foreground through activity start and stop callbacks. A mode
 * byte picks one of two update paths: mode 0 goes through setForeground and a SessionTracker
 * listener, and any other mode updates inline and reports to an AppStateObserver. The listener and
 * hook calls happen only while notifyEnabled is true, but the foreground flag is updated either
 * way. The other lifecycle callbacks only read mode.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * In mode 0 this must be a SessionTracker, otherwise an AppStateObserver; a wrong type fails
     * at the cast.
     */
    public Object listener;
    public boolean foreground = false;
    /**
     * Starts false, so the hooks and listener stay silent until it is set.
     */
    public boolean notifyEnabled = false;
    public final byte mode;

    public ForegroundTracker(byte mode) {
        this.mode = mode;
    }

    /**
     * Acts only on a real change. When the tracker moves into the foreground, it stamps
     * lastForegroundDate with the current time, unless the stored date is not earlier. The
     * tracker's own foreground flag is then synced on every notified change.
     */
    public void setForeground(boolean foreground) {
        if (this.foreground != foreground) {
            this.foreground = foreground;
            if (notifyEnabled) {
                onStateChanged();
                SessionTracker sessionManager = (SessionTracker) this.listener;
                if (sessionManager != null) {
                    if (!(sessionManager.foreground || !foreground)) {
                        // Fails with a NullPointerException if the tracker has no owner.
                        sessionManager.owner.getClass();
                        Date date = new Date();
                        Date date2 = sessionManager.lastForegroundDate;
                        if (date2 == null || date.after(date2)) {
                            sessionManager.lastForegroundDate = date;
                            if (sessionManager.enabled) {
                                Iterator it = Collections.unmodifiableCollection(SessionRegistry.INSTANCE.sessions).iterator();
                                if (it.hasNext()) {
                                    throw MessageHelpers.throwClassCast(it);
                                }
                            }
                        }
                    }
                    sessionManager.foreground = foreground;
                }
            }
        }
    }

    /**
     * No-op hooks that a subclass may override. shouldDelayBackground returning true keeps the
     * non-zero mode from dropping to background.
     */
    public void onStateChanged() {
    }

    public void onForegroundExited() {
    }

    public boolean shouldDelayBackground() {
        return false;
    }

    public void onVisibilityChanged(boolean visible) {
    }

    private final void onActivityCreatedHook(Activity activity, Bundle bundle) {}
    private final void onActivitySaveStateHook(Activity activity, Bundle savedInstanceState) {}
    private final void onActivityDestroyedHook(Activity activity) {
    }
    private final void onActivityPausedHook(Activity activity) {
    }
    private final void onActivityResumedHook(Activity activity) {
    }
    private final void onActivityStartedHook(Activity activity) {
    }
    private final void onActivityStoppedHook(Activity activity) {
    }
    private final void onActivityTearDownHook(Activity activity) {
    }
    private final void onActivityPreCreateHook(Activity activity, Bundle bundle) {
    }
    private final void onActivityStateRestoredHook(Activity activity, Bundle savedInstanceState) {}

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        byte b = this.mode;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        byte b = this.mode;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        byte b = this.mode;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        byte b = this.mode;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        byte b = this.mode;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        byte b = this.mode;
        switch (b) {
            case 0:
                // Any start marks the app as foregrounded, since an activity is now visible.
                this.setForeground(true);
                break;
            default:
                if (this.foreground == false) {
                    this.foreground = true;
                    if (this.notifyEnabled) {
                        this.onVisibilityChanged(true);
                        AppStateObserver observer = (AppStateObserver) this.listener;
                        if (observer != null) {
                            observer.onAppStateChanged(true);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        byte b = this.mode;
        boolean z = true;
        switch (b) {
            case 0:
                // Importance 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND. If another
                // activity of the process is still in front, the app stays foregrounded.
                ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
                ActivityManager.getMyMemoryState(processInfo);
                if (processInfo.importance != 100) {
                    // Runs on every stop below foreground importance, even when the flag is
                    // already false, because it comes before setForeground's change check.
                    this.onForegroundExited();
                    z = false;
                }
                this.setForeground(z);
                break;
            default:
                ActivityManager.RunningAppProcessInfo processInfo2 = new ActivityManager.RunningAppProcessInfo();
                ActivityManager.getMyMemoryState(processInfo2);
                // Drops to background only when the process lost foreground importance and no
                // subclass asks to delay it. With the default hook, a stop at importance 200 gives
                // false.
                if (processInfo2.importance != 100 && !this.shouldDelayBackground()) {
                    z = false;
                }
                if (this.foreground != z) {
                    this.foreground = z;
                    if (this.notifyEnabled) {
                        this.onVisibilityChanged(z);
                        AppStateObserver observer = (AppStateObserver) this.listener;
                        if (observer != null) {
                            observer.onAppStateChanged(z);
                        }
                    }
                }
                break;
        }
    }
}
