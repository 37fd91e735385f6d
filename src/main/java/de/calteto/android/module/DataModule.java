package de.calteto.android.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Provides;

import de.calteto.android.Prefs;
import de.calteto.android.RadioDeApplication;
import de.calteto.android.inject.interfaces.ForApplication;
import de.calteto.android.service.playback.MusicService;

import javax.inject.Singleton;

/**
 * Provides the preference dependencies.
 */
@dagger.Module(library = true,
        complete = false,
        injects = { MusicService.class, RadioDeApplication.class })
public class DataModule {

    // Shared with LocaleEndpoint; renaming it switches both to a new, empty preferences file.
    public static final String PREFERENCES_FILE = "RadioService";


    /**
     * Provides the Prefs wrapper around the shared preferences.
     *
     * @param sharedPreferences the shared preferences instance.
     *
     * @return the Prefs instance.
     */
    @Provides
    @Singleton
    Prefs providePrefs(SharedPreferences sharedPreferences) {
        return new Prefs(sharedPreferences);
    }


    /**
     * Provides the default shared preferences.
     *
     * @param mContext the android application context.
     *
     * @return the shared preferences instance.
     */
    @Provides
    @Singleton
    SharedPreferences provideGlobalSharedPreferences(@ForApplication Context mContext) {
        // MODE_PRIVATE keeps the file readable only by this app; the name must stay in step with
        // LocaleEndpoint, which opens the same file directly.
        return mContext.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }
}
