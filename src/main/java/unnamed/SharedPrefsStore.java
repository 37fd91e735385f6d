/*
 * Keeps one process-wide store that writes values to SharedPreferences once they are loaded.
 * Loading is handed to a single-thread executor, so every put first tries to trigger it and
 * returns without writing if the preferences are still unavailable.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SharedPrefsStore {

    public static SharedPrefsStore sInstance;
    public static final Logger4 logger = Logger4.getInstance();
    /**
     * Volatile so a value assigned on another thread becomes visible to callers.
     */
    public volatile SharedPreferences prefs;
    public final ExecutorService executor;

    public SharedPrefsStore(ExecutorService executor) {
        this.executor = executor;
    }

    /**
     * Returns null when AppHandle.getInstance throws IllegalStateException, so puts do nothing
     * before the app handle exists.
     */
    public static Context getAppContext() {
        try {
            AppHandle.getInstance();
        } catch (IllegalStateException ignored) {
            return null;
        }

        AppHandle app = AppHandle.getInstance();
        app.ensureActive();
        return app.applicationContext;
    }

    public static synchronized SharedPrefsStore getInstance() {
        SharedPrefsStore inst = SharedPrefsStore.sInstance;
        if (inst == null) {
            inst = new SharedPrefsStore(Executors.newSingleThreadExecutor());
            sInstance = inst;
        }
        return inst;
    }

    /**
     * Only queues a HandlerRunnable; prefs can still be null on return, so the caller's recheck
     * may skip the write. Repeated calls before prefs is set each queue another runnable.
     */
    public final synchronized void ensurePrefs(Context context) {
        if (prefs == null && context != null) {
            executor.execute(new HandlerRunnable(this, context, (byte) 0x8));
        }
    }

    public final void putDouble(double value, String key) {
        if (prefs == null) {
            ensurePrefs(getAppContext());
            if (prefs == null) return;
        }

        // Stores the raw bits of the double as a long; e.g. 1.0 is saved as 4607182418800017408
        // and is read back with Double.longBitsToDouble.
        prefs.edit()
                .putLong(key, Double.doubleToRawLongBits(value))
                .apply();
    }

    public final void putLong2(long value, String key) {
        if (prefs == null) {
            ensurePrefs(getAppContext());
            if (prefs == null) return;
        }

        prefs.edit()
                .putLong(key, value)
                .apply();
    }

    public final void putString2(String key, String value) {
        if (prefs == null) {
            ensurePrefs(getAppContext());
            if (prefs == null) return;
        }

        // A null value removes the key rather than storing null.
        if (value == null) {
            prefs.edit()
                    .remove(key)
                    .apply();
            return;
        }

        prefs.edit()
                .putString(key, value)
                .apply();
    }

    public final void putBoolean2(String key, boolean value) {
        if (prefs == null) {
            ensurePrefs(getAppContext());
            if (prefs == null) return;
        }

        prefs.edit()
                .putBoolean(key, value)
                .apply();
    }
}
