package de.calteto.android.data.api

import de.calteto.android.domain.data.entities.api.EpisodeApiWrapper
import de.calteto.android.domain.data.entities.api.EpisodeListApiEntity
import de.calteto.android.domain.data.entities.api.PlayableApiEntity
import de.calteto.android.domain.data.entities.api.PlayableListApiEntity
import de.calteto.android.domain.data.entities.api.RecommendationApiEntity
import de.calteto.android.domain.data.entities.api.SongApiEntity
import de.calteto.android.domain.data.entities.api.TagPodcastListApiEntity
import de.calteto.android.domain.data.entities.api.TagStationListApiEntity

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit API connector for the cached backend.
 */
interface RadioNetApi {

    /**
     * Returns a list of local stations
     *
     * @return the list of local stations
     */
    @GET("stations/local")
    fun getLocalStations(@Query("count") limit: Int, @Query("offset") offset: Int): Call<PlayableListApiEntity>

    /**
     * Returns a list of local stations, based on the user's specific latitude and longitude
     *
     * @return the list of local stations
     */
    @GET("stations/local")
    fun getLocalStations(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("count") limit: Int,
        @Query("offset") offset: Int
    ): Call<PlayableListApiEntity>

    /**
     * Returns a list of stations from a command separated list of IDs
     * @param stationIds the comma separated list of station IDs
     * @return a list of stations with more details
     */
    @GET("stations/details")
    fun getStationDetails(@Query("stationIds") stationIds: String): Call<List<PlayableApiEntity>>

    /**
     * Returns a list of podcasts from a comma separated list of IDs
     * @param podcastIds the comma separated list of podcast IDs
     * @return a list of podcasts with more details
     */
    @GET("podcasts/details")
    fun getPodcastDetails(@Query("podcastIds") podcastIds: String): Call<List<PlayableApiEntity>>

    /**
     * Returns a list of episodes from a command separated list of IDs
     * @param episodeIds the comma separated list of episode IDs
     * @return a list of episodes
     */
    @GET("podcasts/episodes/by-episode-ids")
    fun getEpisodeById(@Query("episodeIds") episodeIds: String): Call<EpisodeApiWrapper>

    /**
     * Returns the current station recommendations
     * @return the recommended stations
     */
    @GET("stations/recommendations")
    fun getStationRecommendations(): Call<RecommendationApiEntity>

    /**
     * Returns the tag list for stations. It takes no paging, so the whole list comes back in one
     * response.
     */
    @GET("stations/tags")
    fun getStationTags(): Call<TagStationListApiEntity>

    /**
     * Returns a list of stations with a certain tag, such as Pop, Jazz, Rock...
     * @param systemName the system name of the tag
     * @param tagType the type of the tag
     * @return the list of stations with the tag
     */
    @GET("stations/by-tag")
    fun getStationsByTag(
        @Query("systemName") systemName: String,
        @Query("tagType") tagType: String,
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): Call<PlayableListApiEntity>

    /**
     * Returns the tag list for podcasts. Like the station tags, it takes no count or offset.
     */
    @GET("podcasts/tags")
    fun getPodcastTags(): Call<TagPodcastListApiEntity>

    /**
     * Returns a list of podcasts ranked in a certain category, such as Pop, Jazz, Rock...
     * @param categorySlug the slugified name of the category, for example, Pop would be "pop" and rock "rock"
     *
     * @param langTags the language tags to filter by
     * @param count the maximum number of results to return
     * @param offset the offset for the results to return
     * @return the list of ranked podcasts in the category
     */
    @GET("podcasts/category/{categorySlug}/charts")
    fun getRankedPodcastsByTag(
        @Path("categorySlug") categorySlug: String,
        @Query("langTags") langTags: String,
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): Call<PlayableListApiEntity>

    /**
     * Returns a list of the currently trending podcasts across categories
     * @param count the limit of the stations to return
     * @param offset the offset for the results
     * @return the list of trending podcasts
     */
    @GET("podcasts/category/podcasts/trending")
    fun getPodcastTrending(
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): Call<PlayableListApiEntity>

    /**
     * Returns a list of the newest podcasts across categories
     * @param count the maximum number of results to return
     * @param offset the offset for the results to return
     * @return the list of newest podcasts
     */
    @GET("podcasts/category/podcasts/newcomers")
    fun getPodcastNewcomers(
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): Call<PlayableListApiEntity>

    /**
     * Returns a list of ranked podcasts
     * @param count the limit of the stations to return
     * @param offset the offset for the results
     * @return the list of ranked podcasts
     */
    @GET("podcasts/category/podcasts/charts")
    fun getPodcastsRanked(
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): Call<PlayableListApiEntity>

    /**
     * Returns a list of the current recommended podcasts
     * @return the list of recommended podcasts
     */
    @GET("podcasts/recommendations")
    fun getPodcastRecommendations(): Call<RecommendationApiEntity>


    /**
     * Searches for episodes
     * @param searchTerm the search criteria
     * @param count how many results there should be
     * @param offset the pagination offset
     * @return the list of episode details
     */
    @GET("podcasts/episodes/search")
    fun searchEpisodes(
        @Query("query") searchTerm: String,
        @Query("langTags") language: String,
        @Query("from") timestamp: Long?,
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): Call<EpisodeListApiEntity>

    /**
     * Searches for podcasts
     * @param searchTerm the search criteria
     * @param count how many results there should be
     * @param offset the pagination offset
     * @return the list of podcasts
     */
    @GET("podcasts/search")
    fun searchPodcasts(
        @Query("query") searchTerm: String,
        @Query("langTags") language: String,
        @Query("from") seconds: Long?,
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): Call<PlayableListApiEntity>

    /**
     * Returns the podcasts of one author. The id fills the path segment, and count and offset page
     * through the results the same way as the other list calls.
     */
    @GET("podcasts/by-author/{authorId}")
    fun getPodcastsByAuthor(
        @Path("authorId") id: String,
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): Call<PlayableListApiEntity>



    /**
     * Returns a list of episodes given their podcast ids
     * @param podcastIds which podcasts are we querying for
     * @param count how many results there should be
     * @param offset the pagination offset
     * @return the list of episode details
     */
    @GET("podcasts/episodes/by-podcast-ids")
    fun getEpisodesByPodcastIds(
        @Query("podcastIds") podcastIds: String,
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): Call<EpisodeListApiEntity>

    /**
     * Returns a list items from a space separated list of search terms
     * @param searchTerm the search criteria
     * @param count how many results there should be
     * @param offset the pagination offset
     * @return the list of station details
     */
    @GET("stations/search")
    fun searchStations(
        @Query("query") searchTerm: String,
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): Call<PlayableListApiEntity>

    /**
     * Returns a list of podcasts given a certain name
     * @param systemName the podcast's slug
     * @param count the limit of the stations to return
     * @param offset the offset for the results
     * @return the list of podcasts
     */
    @GET("podcasts/list-by-system-name")
    fun getPodcastsByName(
        @Query("systemName") systemName: String,
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): Call<PlayableListApiEntity>

    /**
     * Returns a list of stations given their system names
     * @param systemNames List of Slugs for stations we want the details on
     * @param count maximum number of items to request
     * @param offset the pagination offset
     * @return the list of station details
     */
    @GET("stations/list-by-system-name")
    fun getStationsByName(
        @Query("systemName") systemNames: String,
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): Call<PlayableListApiEntity>

    /**
     * Returns a list of stations similar to a certain stationId
     * @param stationId the station id to look for
     * @param count the limit of the stations to return
     * @param offset the offset for the results
     * @return the list of similar stations for the given stationId
     */
    @GET("stations/{stationId}/similar")
    fun getSimilarStations(
        @Path("stationId") stationId: String,
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): Call<PlayableListApiEntity>

    /**
     * Returns a list of stations that belong in the same network / brand / station group.
     * @param stationId the name of the station we want to look for
     * @param count how many results there should be
     * @param offset the pagination offset
     * @return the stations in the same family
     */
    @GET("stations/{stationId}/family")
    fun getStationsInSameFamilyAs(
        @Path("stationId") stationId: String,
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): Call<PlayableListApiEntity>

    /**
     * Returns a list of songs and their details for a given station
     * @param stationId the id of the station we want to check
     * @return the list with the songs
     */
    @GET("stations/{stationId}/songs")
    fun getSongs(@Path("stationId") stationId: String): Call<List<SongApiEntity>>

    /**
     * Apply changes to the subscriptions to the server
     *
     * @param mapSubscription the subscriptions to use for the server's subscription database
     * @return a call with this function
     */
    @PUT("subscriptions/podcasts")
    fun putPodcastSubscriptions(@Body mapSubscription: HashMap<String, Any>): Call<ResponseBody>
}
