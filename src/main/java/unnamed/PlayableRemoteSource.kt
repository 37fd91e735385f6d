/*
 * Turns paging configs, now-playing data and recent items into blocking Retrofit calls on two APIs
 * and returns the raw responses. Most calls go to the first API, while user-specific calls
 * (recents, play positions, now playing) use the second, with a "Bearer " header built from the
 * passed token. Paged list methods read limit, offset and a typed dependency from a PagingConfig.
 * Most of them check the limit against a cap of 100 and clamp negative offsets to zero before
 * calling execute(). A dependency value of the wrong type surfaces as IOException, and a too-large
 * limit as UnsupportedOperationException.
 */
package unnamed

import android.location.Location
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.consts.PodcastListSystemName
import de.calteto.android.base.consts.StaticPodcastListSystemName
import de.calteto.android.base.consts.StaticStationListSystemName
import de.calteto.android.base.consts.StationListSystemName
import de.calteto.android.base.models.NowPlaying
import de.calteto.android.data.remote.api.CoreApi
import de.calteto.android.data.remote.api.CoreApiNonCached
import de.calteto.android.data.remote.media.EpisodeApiWrapper
import de.calteto.android.data.remote.media.NowPlayingCreateEntity
import de.calteto.android.data.remote.media.PlayableListApiEntity
import de.calteto.android.data.remote.user.RecentItem
import de.calteto.android.data.remote.user.RecentItemApiEntity
import de.calteto.android.data.remote.user.RecentItemApiEntityHolder
import retrofit2.Call as ListCall
import retrofit2.Response as ApiResponse
import unnamed.Log2.logger
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.time.DurationUnit

class PlayableRemoteSource(
        val api: CoreApi,
        val nonCachedApi: CoreApiNonCached
) {

    /**
     * Throws UnsupportedOperationException when the requested page size exceeds MAX_VALUE_ALLOWED:
     * 100 passes, 101 throws. Larger requests are never split into several calls.
     */
    fun checkMaxValue(maxValue: Int) {
        if (maxValue > MAX_VALUE_ALLOWED) {
            throwUnsupported(
                    String.format("Backend has maxValue [%s] and we don't support combinable multi-request yet",
                            MAX_VALUE_ALLOWED
                    )
            )
        }
    }

    /**
     * Stations use the station details endpoint, and every other PlayableType falls to the podcast
     * endpoint. execute() blocks the calling thread until the response arrives.
     */
    fun getDetails(apiId: String, type: PlayableType): ApiResponse<*> {
        return when (type) {
            PlayableType.STATION -> api.getStationDetails(apiId).execute()
            else -> api.getPodcastDetails(apiId).execute()
        }
    }

    /**
     * Chooses one endpoint from the list system name and runs it. Returns null when the name is
     * null or is neither a station nor a podcast list name, or when a podcast author is empty. The
     * cast above throws ClassCastException if the dependency is not a StationNameDependency.
     */
    fun getStationsBySystemName(dependency: PagingConfig): ApiResponse<PlayableListApiEntity>? {
        val systemName = (dependency.dependency as StationNameDependency).systemName
        val limit = dependency.limit
        val offset = dependency.offset
        val value = dependency.value

        if (systemName != null) {
            when (systemName) {
                is StationListSystemName -> return when (systemName as? StaticStationListSystemName) {
                    StaticStationListSystemName.STATIONS_LOCAL -> {
                        if (value == null) {
                            // We have no location information yet
                            // We will do this without passing the actual location
                            logger.info("No location found, request will be sent without lat/lon and API will decide")

                            checkMaxValue(limit)
                            api.getLocalStations(limit, if (offset < 0) 0 else offset)
                        } else {
                            // A non-null value must be a Location; anything else throws
                            // IOException with a message naming the expected class and the actual
                            // value.
                            if (value !is Location) {
                                throwIoExceptionMessage(
                                        "Bad API data, wrong dependency. Expected ",
                                        Location::class.java,
                                        " but found ",
                                        value
                                )
                                return null
                            }

                            // Round to 2 digits after the separator
                            val lat = BigDecimal.valueOf(value.latitude).setScale(2, RoundingMode.HALF_UP).toDouble()
                            val lon = BigDecimal.valueOf(value.longitude).setScale(2, RoundingMode.HALF_UP).toDouble()

                            logger.debug("Location found, sending API request with [%s, %s]", lat, lon)

                            checkMaxValue(limit)
                            api.getLocalStations(lat, lon, limit, if (offset < 0) 0 else offset)
                        }
                    }
                    StaticStationListSystemName.STATIONS_SIMILAR -> {
                        // Similar and same-family lookups both require a String value, which is
                        // passed as the endpoint's first argument.
                        if (value !is String) {
                            throwIoExceptionMessage(
                                    "Bad API data, wrong dependency. Expected ",
                                    String::class.java,
                                    " but found ",
                                    value
                            )
                            return null
                        }

                        checkMaxValue(limit)
                        api.getSimilarStations(value, limit, if (offset < 0) 0 else offset)
                    }
                    StaticStationListSystemName.STATIONS_SUGGESTED -> {
                        if (value !is String) {
                            throwIoExceptionMessage(
                                    "Bad API data, wrong dependency. Expected ",
                                    String::class.java,
                                    " but found ",
                                    value
                            )
                            return null
                        }

                        checkMaxValue(limit)
                        api.getStationsInSameFamilyAs(value, limit, if (offset < 0) 0 else offset)
                    }
                    else -> {
                        val identifier = systemName.identifier

                        checkMaxValue(limit)
                        api.getStationsByName(identifier, limit, if (offset < 0) 0 else offset)
                    }
                }.execute()
                is PodcastListSystemName -> return when (systemName) {
                    is StaticPodcastListSystemName -> when (systemName) {
                        // These three ranked lists pass limit and offset through as given, with no
                        // cap check or offset clamp.
                        StaticPodcastListSystemName.PODCASTS_TOP -> {
                            api.getPodcastsRanked(limit, offset)
                        }
                        StaticPodcastListSystemName.PODCASTS_NEWCOMERS -> {
                            api.getPodcastNewcomers(limit, offset)
                        }
                        StaticPodcastListSystemName.PODCASTS_TRENDING -> {
                            api.getPodcastTrending(limit, offset)
                        }
                        StaticPodcastListSystemName.PODCASTS_BY_AUTHOR -> {
                            if (value !is String) {
                                throwIoExceptionMessage(
                                        "Bad API data, wrong dependency. Expected ",
                                        String::class.java,
                                        " but found ",
                                        value
                                )
                                return null
                            }

                            when {
                                // An empty author makes this branch yield null, so the ?.execute()
                                // below is skipped and the method returns null without a request.
                                value.isEmpty() -> {
                                    logger.debug("No valid author found in dependency: [%s] - No request will be made", value)
                                    null
                                }
                                else -> {
                                    checkMaxValue(limit)
                                    api.getPodcastsByAuthor(value, limit, if (offset < 0) 0 else offset)
                                }
                            }
                        }
                        StaticPodcastListSystemName.PODCASTS_OF_STATIONS -> {
                            // This list name throws IllegalStateException instead of returning
                            // null.
                            throw IllegalStateException("Not available from v5 API")
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }?.execute()
                    else -> {
                        val identifier = systemName.identifier

                        checkMaxValue(limit)
                        api.getPodcastsByName(identifier, limit, if (offset < 0) 0 else offset).execute()
                    }
                }
            }
        }
        // Reached only when systemName is null or matches neither list-name kind.
        logger.warn("Unknown system name type [%s]", systemName)
        return null
    }

    /**
     * Chooses the endpoint by the tag type's playable type. A dependency that is not a
     * TagContentKey throws ClassCastException, and playable types other than station and podcast
     * throw NoWhenBranchMatchedException.
     */
    fun getPlayablesByTag(dependency: PagingConfig): ApiResponse<PlayableListApiEntity> {
        val offset = dependency.offset
        val limit = dependency.limit

        val tk = dependency.dependency as TagContentKey
        val tt = tk.tagType

        return when (tt.playableType) {
            PlayableType.STATION -> {
                val tagKey = tk.tagKey
                // For stations, the tag type's identifier is sent in the locale slot.
                val locale = tt.identifier

                checkMaxValue(limit)
                api.getStationsByTag(tagKey, locale, limit, if (offset < 0) 0 else offset).execute()
            }
            PlayableType.PODCAST -> {
                // Parses the configured language mappings JSON into a map, and a null parse result
                // becomes an empty map.
                val langTags = (JsonHelper.fromJson(
                        JsonHelper.gson,
                        JsonHelper.getSafeString2(ConfigKey.LANGUAGE_MAPPINGS_PODCAST), JsonHelper.mapStringStringType
                ) as Map<String, String>?).orEmpty()

                // Looks up the device language code, such as "de", in that map. An unmapped
                // language gives null, which is passed on as the language argument.
                val langCode = langTags[java.util.Locale.getDefault().language]

                logger.verbose("getPodcastsByTag called with: langTags = [%s]", langCode)

                val slug = tk.tagSlug

                checkMaxValue(limit)
                api.getRankedPodcastsByTag(slug, langCode, limit, if (offset < 0) 0 else offset).execute()
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The podcast id comes from an IdHolder dependency, and the offset here is passed without
     * clamping.
     */
    fun getEpisodesByPodcast(dependency: PagingConfig): ApiResponse<EpisodeApiWrapper> {
        val podcastId = (dependency.dependency as IdHolder).id
        val limit = dependency.limit

        checkMaxValue(limit)

        return api.getEpisodesByPodcastIds(podcastId, limit, dependency.offset).execute()
    }

    /**
     * Fetches one page of episode play positions with no cap check; getRecentItems also uses it
     * for later episode syncs.
     */
    fun getPlayPositions(token: String, dependency: PagingConfig): ApiResponse<RecentItemApiEntityHolder> {
        val bearer = "Bearer " + token
        return nonCachedApi.getEpisodePlayPositions(bearer, dependency.limit, dependency.offset).execute()
    }

    fun searchStations(dependency: PagingConfig): ApiResponse<PlayableListApiEntity> {
        val query = (dependency.dependency as SearchDependency).query
        val limit = dependency.limit

        checkMaxValue(limit)

        return api.searchStations(query, limit, if (dependency.offset < 0) 0 else dependency.offset).execute()
    }

    fun searchEpisodes(dependency: PagingConfig): ApiResponse<EpisodeApiWrapper> {
        val deps = dependency.dependency as SearchDependency
        val query = deps.query
        val filter = deps.filter
        val minDuration = deps.duration

        // The optional minimum duration is sent in whole seconds, so five minutes becomes 300,
        // while null stays null.
        val duration: Long? = minDuration?.let { it.toLong(DurationUnit.SECONDS) }

        val limit = dependency.limit
        checkMaxValue(limit)

        return api.searchEpisodes(query,
                filter,
                duration,
                limit,
                if (dependency.offset < 0) 0 else dependency.offset
        ).execute()
    }

    /**
     * Only station now-playing text is sent, and every other media type is ignored.
     */
    fun setNowPlaying(nowPlaying: NowPlaying) {
        if (nowPlaying.identifier.type == MediaType.STATION) {
            // Trim and truncate the text, then strip [<], [>] and control characters
            val trimmed: String
            // Trims, keeps at most the first 1000 characters, then removes every < and > and every
            // control character. For example, "  <b>Song</b>\n" becomes "<b>Song</b>" and then
            // "bSong/b".
            trimmed = nowPlaying.text.trim().take(
                    1000
            )
            val withoutHtml = trimmed.replace("[<>]".toRegex(), "")
            val sanitizedText = withoutHtml.replace("\\p{Cntrl}".toRegex(), "")
                    .let { if (it.isNotBlank()) it else "" }

            // Only send request if we really have some text...
            if (sanitizedText.isNotBlank()) {
                logger.debug("setNowPlaying with identifier = %s, sanitizedText = %s, timestamp = %s",
                        nowPlaying.identifier,
                        sanitizedText,
                        nowPlaying.timestamp.epochSeconds
                )

                // The request carries the station slug, the cleaned text and the timestamp in
                // epoch seconds. The response is not inspected.
                val nowPlayingCreateEntity = NowPlayingCreateEntity(nowPlaying.identifier.slug,
                        sanitizedText,
                        nowPlaying.timestamp.epochSeconds)

                nonCachedApi.putStationNowPlaying(nowPlayingCreateEntity).execute()
            }
        }
    }

    /**
     * The signed-in user's recently played stations or episode play positions. The first sync
     * pages through all of them and answers one holder with every valid item; a later sync fetches
     * the one page [request] names.
     */
    fun getRecentItems(token: String, type: MediaType, isFirstSync: Boolean, request: PagingConfig? = null): ApiResponse<RecentItemApiEntityHolder>? {
        logger.debug(
            "startRecentsSync loadRemoteData: type = %s, apiData = %s, isFirstSync = %s",
            type,
            request,
            isFirstSync,
        )
        val remoteSource = this
        var response: ApiResponse<RecentItemApiEntityHolder>? = null
        if (isFirstSync) {
            val coreApi: CoreApiNonCached = remoteSource.nonCachedApi
            // Both media types use pages of 50, and the offset grows by 50 per page.
            val pageSize: Int? = 50
            val entities = ArrayList<RecentItemApiEntity>()
            // Media types other than station or episode give null here, which skips the loop and
            // ends in NoWhenBranchMatchedException below.
            val initialCall: ListCall<RecentItemApiEntityHolder>? = when (type) {
                MediaType.STATION -> coreApi.getStationRecents("Bearer " + token, 50, 0)
                MediaType.EPISODE -> coreApi.getEpisodePlayPositions("Bearer " + token, pageSize, 0)
                else -> null
            }
            if (initialCall != null) {
                // The first page comes from initialCall, and every later page is a fresh call at
                // the running offset.
                var pageResponse = initialCall.execute()
                var offset = 0
                var totalCount = 0
                var hasMore = true
                var isFirstPage = true
                // Page through the recents until all items are loaded
                while (hasMore) {
                    if (!isFirstPage) {
                        pageResponse = when (type) {
                            MediaType.STATION ->
                                coreApi.getStationRecents("Bearer " + token, 50, offset).execute()
                            MediaType.EPISODE ->
                                coreApi.getEpisodePlayPositions("Bearer " + token, pageSize, offset).execute()
                            else -> {
                                throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                    val body = pageResponse.body()
                    // A page fails on a non-successful HTTP status, a missing body, or a body
                    // whose validate() returns false. Any of these throws IOException naming the
                    // offset and aborts the whole first sync.
                    val container = if (!pageResponse.raw().isSuccessful || body == null || !body.validate()) {
                        null
                    } else {
                        body
                    }
                    if (container == null) {
                        throw IOException("API call(50," + offset + ") failed: " + pageResponse)
                    }
                    // Only the validated elements are kept, so the collected list can be shorter
                    // than the server's count.
                    val validatedElements = container.validatedElements
                    entities.addAll(validatedElements)
                    offset += 50
                    // Paging continues only while a page yields exactly 50 valid items and fewer
                    // items are collected than totalCount, with a missing totalCount treated as
                    // unlimited. For example, a totalCount of 120 loads offsets 0, 50 and 100, and
                    // the third page returns 20 items, which ends the loop.
                    hasMore = if (validatedElements.size == 50) {
                        val available = container.totalCount
                        entities.size < (if (available != null) available else Int.MAX_VALUE)
                    } else {
                        false
                    }
                    // totalCount is taken from the latest page, and the !! throws
                    // NullPointerException when the page has none.
                    totalCount = container.totalCount!!
                    isFirstPage = false
                }
                // Wraps every collected item in one holder as a successful response, paired with
                // the last page's raw HTTP response.
                return ApiResponse.success(RecentItemApiEntityHolder(entities, totalCount), pageResponse.raw())
            }
            throw NoWhenBranchMatchedException()
        } else {
            // Later syncs fetch only the page named by request, and the !! throws
            // NullPointerException when request is null.
            when (type) {
                MediaType.STATION ->
                    response = remoteSource.nonCachedApi
                        .getStationRecents("Bearer " + token, request!!.limit, request.offset)
                        .execute()
                MediaType.EPISODE ->
                    response = remoteSource.getPlayPositions(token, request!!)
                else -> throw NoWhenBranchMatchedException()
            }
        }
        return response
    }

    /** Deletes a recent item on the server: a station from the recents, an episode's play position. */
    fun removeRecentItem(item: RecentItem, token: String): ApiResponse<*> {
        val bearer = "Bearer " + token
        return when (item.type) {
            // The item must already have a uuid, or the !! throws NullPointerException.
            MediaType.EPISODE -> nonCachedApi.deletePlayPosition(bearer, item.uuid!!)
            else -> nonCachedApi.deleteRecent(bearer, item.uuid!!)
        }.execute()
    }

    /** Creates a recent item on the server (one it does not know yet, no uuid). */
    fun setRecentItem(item: RecentItem, token: String): ApiResponse<*> {
        val bearer = "Bearer " + token
        return when (item.type) {
            // Episodes are posted as play positions, and every other type as a recent entry.
            MediaType.EPISODE -> nonCachedApi.postPlayPosition(bearer, item.toPlayPositionItemCreateEntity())
            else -> nonCachedApi.postRecent(bearer, item.toRecentItemCreateEntity())
        }.execute()
    }

    /** Updates a recent item the server knows (by its uuid): the time and, for episodes, the position. */
    fun updateRecentItem(item: RecentItem, token: String): ApiResponse<*> {
        val bearer = "Bearer " + token
        return when (item.type) {
            // Both branches need the server-assigned uuid, and the !! throws NullPointerException
            // without one.
            MediaType.EPISODE -> nonCachedApi.putPlayPosition(bearer, item.uuid!!, item.toPlayPositionItemUpdateEntity())
            else -> nonCachedApi.putRecent(bearer, item.uuid!!, item.toRecentItemUpdateEntity())
        }.execute()
    }

    companion object {
        /**
         * The largest page size that checkMaxValue accepts.
         */
        private const val MAX_VALUE_ALLOWED = 100
    }

}

/**
 * Declared as Nothing, so it can stand where any expression type is expected.
 */
private fun throwUnsupported(message: String): Nothing = throw UnsupportedOperationException(message)

/**
 * Joins the parts with no separator. For example, "Expected ", Location's Class, " but found " and
 * the value produce "Expected class android.location.Location but found …".
 */
private fun throwIoExceptionMessage(vararg parts: Any?): Nothing = throw IOException(parts.joinToString(""))
