/*
 * Shared base for handlers that turn a Station into an Accengage payload. Stations send up to four
 * genres and one topic, while podcasts send one genre and up to three topics; language, city,
 * country and family are set the same way for both. Each builder method checks the podcast flag
 * and hands off to the other when called with the wrong kind. Because each checks the opposite
 * condition, the hand-off happens at most once.
 */
package de.calteto.android.push.tracking.handlers;

import android.content.Context;
import android.support.annotation.NonNull;

import de.calteto.android.push.tracking.AccengageJsonBuilder;
import de.calteto.player.api.model.Station;
import de.calteto.player.cache.TranslatedTagsCache;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public abstract class AccengageAudioHandler {

    private static final String TAG = AccengageAudioHandler.class.getSimpleName();
    /**
     * These are upper bounds passed as limits to the builder, so a playable with fewer tags simply
     * sends fewer keys.
     */
    private static final int GENRES_ALL = 4;
    private static final int TOPICS_ALL = 3;
    private final TranslatedTagsCache mTagsCache;

    /**
     * Package-visible so that subclasses can pass it to A4S.get when sending their event.
     */
    Context mAppContext;

    AccengageAudioHandler(Context appContext, TranslatedTagsCache translatedCache) {
        mAppContext = appContext;
        mTagsCache = translatedCache;
    }

    @NonNull
    JSONObject stationToAccengageJson(Station station) throws JSONException {
        if (station.isPodcast()) {
            Timber.tag(TAG).w("Wrong method called, you passed a podcast");
            return podcastToAccengageJson(station);
        }
        // A new builder is created for each call, because build returns the builder's own object
        // and reusing it would carry fields over between payloads.
        AccengageJsonBuilder jsonBuilder = new AccengageJsonBuilder(mTagsCache);
        JSONObject json = jsonBuilder.setGenres(station.getGenres(), GENRES_ALL)
                .setTopics(station.getTopics(), 1)
                .setLanguages(station.getLanguage())
                .setCity(station.getCity())
                .setCountry(station.getCountry())
                .setFamilies(station.getFamily())
                .build();


        Timber.tag(TAG).d("Accengage Json for station: %s", json.toString());
        return json;
    }

    @NonNull
    JSONObject podcastToAccengageJson(Station station) throws JSONException {
        if (!station.isPodcast()) {
            Timber.tag(TAG).w("Wrong method called, you passed a station");
            return stationToAccengageJson(station);
        }
        AccengageJsonBuilder jsonBuilder = new AccengageJsonBuilder(mTagsCache);
        JSONObject json = jsonBuilder.setGenres(station.getGenres(), 1)
                .setTopics(station.getTopics(), TOPICS_ALL)
                .setLanguages(station.getLanguage())
                .setCity(station.getCity())
                .setCountry(station.getCountry())
                .setFamilies(station.getFamily())
                .build();

        Timber.tag(TAG).d("Accengage Json for podcast: %s", json.toString());
        return json;
    }
}
