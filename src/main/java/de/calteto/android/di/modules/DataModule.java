/*
 * Dagger module that binds one app-wide SharedPreferences file and a Prefs wrapper over it, both
 * as singletons, so Prefs consumers in the component share one store.
 */
package de.calteto.android.di.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

import de.calteto.player.Prefs;

import javax.inject.Singleton;

@Module
public class DataModule {

    /**
     * Name of the preferences file. Renaming it points the app at a different, initially empty
     * file.
     */
    public static final String PREFERENCES_FILE = "RadioService";

    @Singleton
    @Provides
    Prefs providePrefs(SharedPreferences sharedPreferences) {
        return new Prefs(sharedPreferences);
    }

    @Singleton
    @Provides
    SharedPreferences provideGlobalSharedPreferences(Context context) {
        // MODE_PRIVATE restricts the file to this app.
        return context.getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }
}
