/*
 * Declares, as a Retrofit interface, the endpoints for the user account, favourites,
 * subscriptions, listening history, play positions, permissions, songs and now-playing data. Most
 * calls take the complete Authorization header value from the caller and send it unchanged. The
 * subscription and permission lookups also have an overload that identifies the purchase by query
 * parameters instead. Favourites carry ETags so that reads and writes can be conditional. The
 * constants at the end feed annotation arguments.
 */
package de.calteto.android.data.remote.api

import de.calteto.android.data.remote.media.NowPlayingApiEntity
import de.calteto.android.data.remote.media.NowPlayingCreateEntity
import de.calteto.android.data.remote.media.SongApiEntity
import de.calteto.android.data.remote.subscription.SubscriptionListApiEntity
import de.calteto.android.data.remote.subscription.SubscriptionUpdate
import de.calteto.android.data.remote.subscription.SubscriptionWrapperApiEntity
import de.calteto.android.data.remote.user.FavoriteItemApiEntityHolder
import de.calteto.android.data.remote.user.PermissionsListApiEntity
import de.calteto.android.data.remote.user.PlayPositionItemCreateApiEntity
import de.calteto.android.data.remote.user.PlayPositionUpdateApiEntity
import de.calteto.android.data.remote.user.RecentItemApiEntity
import de.calteto.android.data.remote.user.RecentItemApiEntityHolder
import de.calteto.android.data.remote.user.RecentItemCreateApiEntity
import de.calteto.android.data.remote.user.RecentItemUpdateApiEntity
import de.calteto.android.data.remote.user.UserApiEntity

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.Call as ListCall
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CoreApiNonCached {

    @GET("user")
    fun getUser(
        @Header("Authorization") bearer: String
    ): ListCall<UserApiEntity>

    /**
     * The If-None-Match value lets the server answer 304 when nothing has changed. Retrofit counts
     * only 2xx replies as successful, so such a reply arrives with no parsed body.
     */
    @GET("user/{favoritesType}")
    fun getFavorites(
        @Path(PATH_SEGMENT_FAVORITE_TYPE) type: String,
        @Header("Authorization") bearer: String,
        @Header("If-None-Match") etag: String
    ): ListCall<FavoriteItemApiEntityHolder>

    /**
     * Sends If-Match so the server can refuse the write when the stored ETag differs. Here the
     * Authorization header comes before the path argument, unlike in getFavorites.
     */
    @PUT("user/{favoritesType}")
    fun putFavorites(
        @Header("Authorization") bearer: String,
        @Path(PATH_SEGMENT_FAVORITE_TYPE) type: String,
        @Body favorites: FavoriteItemApiEntityHolder,
        @Header("If-Match") etag: String
    ): ListCall<Unit>

    @GET("user/subscriptions")
    fun getSubscriptions(
            @Header("Authorization") bearer: String
    ): ListCall<SubscriptionListApiEntity>

    /**
     * This overload sends no Authorization header and identifies the caller by the purchaseToken
     * and appId query parameters instead. getPermissions has an overload with the same pair.
     */
    @GET("user/subscriptions")
    fun getSubscriptions(
            @Query("purchaseToken") purchaseToken: String,
            @Query("appId") appId: String
    ): ListCall<SubscriptionListApiEntity>

    @POST("user/subscription")
    fun postSubscription(
            @Header("Authorization") bearer: String,
            @Body update: SubscriptionUpdate
    ): ListCall<SubscriptionWrapperApiEntity>

    /**
     * The type is fixed inside the path string, and Retrofit appends the rest: count 10 and offset
     * 0 give user/last-listened?type=station&count=10&offset=0.
     */
    @GET("user/last-listened?type=$QUERY_TYPE_STATION")
    fun getStationRecents(
        @Header("Authorization") bearer: String,
        @Query("count") count: Int,
        @Query("offset") offset: Int
    ): ListCall<RecentItemApiEntityHolder>

    /**
     * All three parameters default to null and are then left out, so
     * getEpisodePlayPositions(bearer) requests user/playpositions?type=episode alone.
     */
    @GET("user/playpositions?type=$QUERY_TYPE_EPISODE")
    fun getEpisodePlayPositions(
        @Header("Authorization") bearer: String,
        @Query("count") count: Int? = null,
        @Query("offset") offset: Int? = null,
        @Query("itemIds") itemIds: String? = null
    ): ListCall<RecentItemApiEntityHolder>

    @POST("user/playpositions")
    fun postPlayPosition(
        @Header("Authorization") bearer: String,
        @Body update: PlayPositionItemCreateApiEntity
    ): ListCall<RecentItemApiEntity>

    /**
     * Updates and deletes address a play position by its uuid, which is encoded into the path.
     */
    @PUT("user/playpositions/{uuid}")
    fun putPlayPosition(
        @Header("Authorization") bearer: String,
        @Path(PATH_SEGMENT_UUID) uuid: String,
        @Body update: PlayPositionUpdateApiEntity
    ): ListCall<Unit>

    @DELETE("user/playpositions/{uuid}")
    fun deletePlayPosition(
        @Header("Authorization") bearer: String,
        @Path(PATH_SEGMENT_UUID) uuid: String
    ): ListCall<Unit>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL. putRecent has no leading slash, so the two reach the same place only
     * when the base URL has no path.
     */
    @POST("/user/last-listened")
    fun postRecent(
            @Header("Authorization") bearer: String,
            @Body item: RecentItemCreateApiEntity
    ): ListCall<RecentItemApiEntity>

    @PUT("user/last-listened/{uuid}")
    fun putRecent(
            @Header("Authorization") bearer: String,
            @Path(PATH_SEGMENT_UUID) uuid: String,
            @Body update: RecentItemUpdateApiEntity
    ): ListCall<Unit>

    @DELETE("/user/last-listened/{uuid}")
    fun deleteRecent(
            @Header("Authorization") bearer: String,
            @Path(PATH_SEGMENT_UUID) uuid: String
    ): ListCall<Unit>

    @GET("user/permissions")
    fun getPermissions(
            @Header("Authorization") bearer: String
    ): ListCall<PermissionsListApiEntity>

    @GET("user/permissions")
    fun getPermissions(
            @Query(PURCHASE_TOKEN) purchaseToken: String,
            @Query(APP_ID) appId: String
    ): ListCall<PermissionsListApiEntity>

    /**
     * Unlike the user routes, the song and now-playing calls send no Authorization header.
     */
    @GET("stations/{stationId}/songs")
    fun getSongs(
            @Path("stationId") stationId: String
    ): ListCall<List<SongApiEntity>>

    @PUT("stations/now-playing")
    fun putStationNowPlaying(
            @Body data: NowPlayingCreateEntity
    ): ListCall<Unit>

    @GET("stations/now-playing")
    fun getStationsNowPlaying(
        @Query("stationIds") stationIds: String,
    ): ListCall<List<NowPlayingApiEntity>>
}

/**
 * These are const because annotation arguments must be compile-time constants. Being public, they
 * are also visible outside this file.
 */
const val QUERY_TYPE_EPISODE = "episode"
const val QUERY_TYPE_STATION = "station"
/**
 * Each value must equal its placeholder or query name. Retrofit rejects a Path name that has no
 * matching placeholder when it first builds the method.
 */
private const val PATH_SEGMENT_FAVORITE_TYPE = "favoritesType"
private const val PATH_SEGMENT_UUID = "uuid"
private const val PURCHASE_TOKEN = "purchaseToken"
private const val APP_ID = "appId"
