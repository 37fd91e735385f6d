/*
 * Declares, as a Retrofit interface, the endpoints for stations, podcasts, episodes, tags and
 * recommendations, plus one podcast subscription update. The paths are relative, so Retrofit
 * resolves them against the base URL of the instance that creates the interface. Each method
 * returns a Call that does nothing until the caller runs execute or enqueue. Most list endpoints
 * page with count and offset: count 20 and offset 40 send count=20&offset=40. Null query arguments
 * are left out of the URL, and Path values are URL-encoded before they replace their placeholders.
 */
package de.calteto.android.data.remote.api

import de.calteto.android.data.remote.media.EpisodeApiWrapper
import de.calteto.android.data.remote.media.PlayableApiEntity
import de.calteto.android.data.remote.media.PlayableListApiEntity
import de.calteto.android.data.remote.media.RecommendationApiEntity
import de.calteto.android.data.remote.media.TagPodcastListApiEntity
import de.calteto.android.data.remote.media.TagStationListApiEntity

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.Call as ListCall
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import okhttp3.ResponseBody

interface CoreApi {

    /**
     * Search endpoint for stations.
     */
    @GET("stations/search")
    fun searchStations(
        @Query("query") searchTerm: String,
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): ListCall<PlayableListApiEntity>

    /**
     * Search endpoint for episodes.
     */
    @GET("podcasts/episodes/search")
    fun searchEpisodes(
        @Query("query") searchTerm: String,
        @Query("langTags") language: String,
        @Query("from") timestamp: Long?,
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): ListCall<EpisodeApiWrapper>

    /**
     * Search endpoint for podcasts.
     */
    @GET("podcasts/search")
    fun searchPodcasts(
        @Query("query") searchTerm: String,
        @Query("langTags") language: String,
        @Query("from") seconds: Long?,
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): ListCall<PlayableListApiEntity>

    /**
     * Will return episodes for a given podcast (or more), starting from the given index (offset)
     */
    @GET("podcasts/episodes/by-podcast-ids")
    fun getEpisodesByPodcastIds(
        @Query("podcastIds") podcastIds: String,
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): ListCall<EpisodeApiWrapper>

    /**
     * The whole string goes out as one episodeIds value. The result is the same wrapper type the
     * list endpoints return, not a single episode.
     */
    @GET("podcasts/episodes/by-episode-ids")
    fun getEpisodeById(
        @Query("episodeIds") episodeId: String
    ): ListCall<EpisodeApiWrapper>

    /**
     * Getting list with tags only for podcasts.
     */
    @GET("podcasts/tags")
    fun getPodcastTags(): ListCall<TagPodcastListApiEntity>

    /**
     * categorySlug replaces its placeholder after encoding, so a slash in it cannot add a path
     * segment. A null langTags drops that parameter entirely.
     */
    @GET("podcasts/category/{categorySlug}/charts")
    fun getRankedPodcastsByTag(
            @Path("categorySlug") categorySlug: String,
            @Query("langTags") langTags: String?,
            @Query("count") count: Int,
            @Query("offset") offset: Int
    ): ListCall<PlayableListApiEntity>

    /**
     * Uses the same charts route as getRankedPodcastsByTag, with the slug fixed to podcasts and no
     * language filter.
     */
    @GET("podcasts/category/podcasts/charts")
    fun getPodcastsRanked(
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): ListCall<PlayableListApiEntity>

    /**
     * Takes no parameters, and the response is parsed into RecommendationApiEntity, as it is for
     * getStationRecommendations.
     */
    @GET("podcasts/recommendations")
    fun getPodcastRecommendations(): ListCall<RecommendationApiEntity>

    /**
     * The newcomers route and the trending route below differ only in their last path segment, and
     * both page with count and offset.
     */
    @GET("podcasts/category/podcasts/newcomers")
    fun getPodcastNewcomers(
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): ListCall<PlayableListApiEntity>

    @GET("podcasts/category/podcasts/trending")
    fun getPodcastTrending(
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): ListCall<PlayableListApiEntity>

    /**
     * Retrieving a list of podcasts objects based on their [systemName]
     */
    @GET("podcasts/list-by-system-name")
    fun getPodcastsByName(
        @Query("systemName") systemName: String,
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): ListCall<PlayableListApiEntity>

    /**
     * Retrieving a list of podcasts by given authorId
     */
    @GET("podcasts/by-author/{authorId}")
    fun getPodcastsByAuthor(
            @Path("authorId") authorId: String,
            @Query("count") count: Int,
            @Query("offset") offset: Int
    ): ListCall<PlayableListApiEntity>

    /**
     * Getting podcast details for passed podcastIDs
     */
    @GET("podcasts/details")
    fun getPodcastDetails(
        @Query("podcastIds") podcastIds: String,
    ): ListCall<List<PlayableApiEntity>>

     /**
      * The map is serialized by the converter registered on the Retrofit instance, so every value
      * must be a type that converter can write. The reply is kept as the raw body.
      */
     @PUT("subscriptions/podcasts")
     fun putPodcastSubscriptions(
        @Body body:HashMap<String, Any>
     ): ListCall<ResponseBody>

    @GET("stations/tags")
    fun getStationTags(): ListCall<TagStationListApiEntity>

    /**
     * Two overloads share the stations/local route. This one adds latitude and longitude, while
     * the next sends only count and offset, so its URL carries no position at all.
     */
    @GET("stations/local")
    fun getLocalStations(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): ListCall<PlayableListApiEntity>

    @GET("stations/local")
    fun getLocalStations(
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): ListCall<PlayableListApiEntity>

    /**
     * stationId is URL-encoded into the path here and in the family route below, and both routes
     * page with count and offset.
     */
    @GET("stations/{stationId}/similar")
    fun getSimilarStations(
        @Path("stationId") stationId: String,
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): ListCall<PlayableListApiEntity>

    @GET("stations/{stationId}/family")
    fun getStationsInSameFamilyAs(
        @Path("stationId") stationId: String,
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): ListCall<PlayableListApiEntity>

    @GET("stations/recommendations")
    fun getStationRecommendations(): ListCall<RecommendationApiEntity>

    /**
     * systemName and tagType are both required, so each request carries both of them alongside the
     * paging values.
     */
    @GET("stations/by-tag")
    fun getStationsByTag(
        @Query("systemName") systemName: String,
        @Query("tagType") tagType: String,
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): ListCall<PlayableListApiEntity>

    /**
     * Retrieving a list of station objects based on their [systemName]
     */
    @GET("stations/list-by-system-name")
    fun getStationsByName(
        @Query("systemName") systemName: String,
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): ListCall<PlayableListApiEntity>

    /**
     * Getting station details for passed stationIDs
     */
    @GET("stations/details")
    fun getStationDetails(
        @Query("stationIds") stationIds: String
    ): ListCall<List<PlayableApiEntity>>

}
