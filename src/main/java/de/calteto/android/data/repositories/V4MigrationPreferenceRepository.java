/*
 * Persists V4 migration progress as four boolean flags in the app's default shared preferences,
 * one per list migrated: favourite stations, favourite podcasts, recent stations and recent
 * podcasts. Each flag reads false until its setter writes true, and no method here ever clears it.
 * Migration counts as finished only when all four flags are set.
 */
package de.calteto.android.data.repositories;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.fragment.app.PreferenceWriter;

import migration.V4MigrationPreferenceDomain;

import preferences.PreferenceHelper;

/**
 * Repository for storing migration status
 */
public class V4MigrationPreferenceRepository implements V4MigrationPreferenceDomain {
    /**
     * These key strings are what is already stored on devices; changing one makes its step read as
     * not migrated again.
     */
    private static final String KEY_MIGRATION_LAST_HEARD_STATIONS
            = "LAST_HEARD_STATIONS_MIGRATED";
    private static final String KEY_MIGRATION_LAST_HEARD_PODCASTS
            = "LAST_HEARD_PODCASTS_MIGRATED";
    private static final String KEY_MIGRATION_FAVORITE_STATIONS
            = "FAVORITE_STATIONS_MIGRATED";
    private static final String KEY_MIGRATION_FAVORITE_PODCASTS
            = "FAVORITE_PODCASTS_MIGRATED";

    private final Context mAppContext;

    public V4MigrationPreferenceRepository( @NonNull final Context appContext )
    {
        mAppContext = appContext;
    }

    /**
     * Preferences are looked up anew on every read and write rather than cached in a field.
     */
    private SharedPreferences fetchPreferences()
    {
        return PreferenceHelper.getDefaultPreferences( mAppContext );
    }

    public boolean isV4MigrationFavoritePodcasts()
    {
        return fetchPreferences().getBoolean( KEY_MIGRATION_FAVORITE_PODCASTS, false );
    }

    public boolean isV4MigrationFavoriteStations() {
        return fetchPreferences().getBoolean( KEY_MIGRATION_FAVORITE_STATIONS, false );
    }

    public boolean isV4MigrationFinished() {
        // Short-circuits on the first flag that is still false, so with favourite stations
        // unmigrated, for example, no other key is read.
        return isV4MigrationFavoriteStations()
                && isV4MigrationFavoritePodcasts()
                && isV4MigrationLastHeardStations()
                && isV4MigrationLastHeardPodcasts();
    }

    public boolean isV4MigrationLastHeardPodcasts() {
        return fetchPreferences().getBoolean( KEY_MIGRATION_LAST_HEARD_PODCASTS, false );
    }

    public boolean isV4MigrationLastHeardStations() {
        return fetchPreferences().getBoolean( KEY_MIGRATION_LAST_HEARD_STATIONS, false );
    }

    public void setV4MigrationFavoritePodcasts() {
        // Setters only ever write true, so calling one twice leaves the same state as calling it
        // once.
        PreferenceWriter.putBoolean( fetchPreferences(), KEY_MIGRATION_FAVORITE_PODCASTS, true );
    }

    public void setV4MigrationFavoriteStations() {
        PreferenceWriter.putBoolean( fetchPreferences(), KEY_MIGRATION_FAVORITE_STATIONS, true );
    }

    public void setV4MigrationLastHeardPodcasts() {
        PreferenceWriter.putBoolean( fetchPreferences(), KEY_MIGRATION_LAST_HEARD_PODCASTS, true );
    }

    public void setV4MigrationLastHeardStations() {
        PreferenceWriter.putBoolean( fetchPreferences(), KEY_MIGRATION_LAST_HEARD_STATIONS, true );
    }
}
