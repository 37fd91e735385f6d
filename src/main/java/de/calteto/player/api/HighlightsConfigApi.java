/*
 * Retrofit interface for per-language app configuration JSON. Each call puts the language string
 * into the path segment before the file name.
 */
package de.calteto.player.api;

import com.google.gson.JsonObject;

import de.calteto.player.api.model.ConfigurableStationSection;

import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Path;

import rx.Observable;

public interface HighlightsConfigApi {

    /**
     * Synchronous call. For a non-Observable return type Retrofit 1 blocks the calling thread
     * until the JsonObject is decoded. The no-cache header asks any cache to revalidate instead of
     * serving a stored copy.
     */
    @GET("/android_config/{language}/android-app-configuration.json")
    @Headers("Cache-Control: no-cache")
    JsonObject getHighlightsConfig(
        final @Path("language") String language
    );

    /**
     * Returns an Observable that performs the request when subscribed and parses the JSON straight
     * into one ConfigurableStationSection.
     */
    @GET("/android_config/{language}/highlights.json")
    @Headers("Cache-Control: no-cache")
    Observable<ConfigurableStationSection> getHighlightsStationsFromConfig(
        final @Path("language") String language
    );
}
