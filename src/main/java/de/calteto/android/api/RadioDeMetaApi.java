package de.calteto.android.api;

import de.calteto.android.api.model.Response;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

/**
 * Interface that declares the request methods of the radio.de meta push api endpoints
 */
public interface RadioDeMetaApi {

    /**
     * Pushes the song currently playing on the given broadcast.
     *
     * @param broadcastId the broadcast id
     * @param songId      the songs id
     * @return The object representing the simple response
     */
    @GET(ApiConst.PUSH_PLAYING_SONG_ENDPOINT)
    Observable<Response> pushPlayingSong(@Query("broadcast") long broadcastId, @Query("song") String songId);

    /**
     * Pushes the song currently playing on the given broadcast.
     *
     * @param broadcastId the broadcast id
     * @param songId      the songs id
     * @return The object representing the simple response
     */
    @GET(ApiConst.PUSH_PLAYING_SONG_ENDPOINT)
    Observable<Response> pushPlayingSong(@Query("broadcast") String broadcastId, @Query("song") String songId);
}
