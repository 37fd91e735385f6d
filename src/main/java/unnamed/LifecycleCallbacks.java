package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import de.calteto.android.AppApplication;

import java.lang.ref.WeakReference;

/**
 * Activity lifecycle callbacks of the application (kind 0): the player activity that is in the
 * foreground is kept in the application's weak reference, so background work can reach it, and
 * the reference is cleared when that activity leaves the foreground.
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final int kind;
    public final AppApplication application;

    public LifecycleCallbacks(int kind, AppApplication application) {
        this.kind = kind;
        this.application = application;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof BasePlayerActivity) {
            application.setStoredReference(new WeakReference<Object>(activity));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        WeakReference<Object> reference = application.getStoredReference();
        if (reference != null && reference.get() == activity) {
            application.setStoredReference(null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
