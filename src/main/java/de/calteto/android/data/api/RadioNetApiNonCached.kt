package de.calteto.android.data.api

import de.calteto.android.domain.data.entities.api.NowPlayingApiEntity

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit API connector for non-cached backend endpoints.
 */
interface RadioNetApiNonCached {

    /**
     * Returns a list now playing tracks for a list of stations
     * @param stationsIds a list of station ids we want to check
     * @return a list with the now playing track for each station
     */
    @GET("stations/now-playing")
    fun getStationsNowPlaying(@Query("stationIds") stationsIds: String): Call<List<NowPlayingApiEntity>>
}
