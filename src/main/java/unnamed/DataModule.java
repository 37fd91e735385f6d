package unnamed;

import android.content.Context;
import com.google.gson.Gson;

/**
 * Bindings of the data sources: configuration, settings and local stores.
 */
public final class DataModule {
    public final int flags;

    public DataModule(int flags) {
        this.flags = flags;
    }

    /**
     * The app's settings: preferences, remote configuration, debug mode and the account
     * configuration, read through the one Gson.
     */
    public AppSettings provideSettings(Context context, Gson gson) {
        return new AppSettings(context, gson);
    }

    /** The store of the ID5 and consent data (the app's one DataStore file). */
    public Id5DataStore provideId5DataStore(Context context, Gson gson) {
        return new Id5DataStore(context, gson);
    }

    /** The view model factory of the modular screens. */
    public PreferenceStore2 providePreferenceStore(Context context) {
        return new PreferenceStore2(context);
    }

    /** The dispatchers the repositories run their work on. */
    public CoroutineContextHolder provideCoroutineContextHolder() {
        return new CoroutineContextHolder();
    }
}
