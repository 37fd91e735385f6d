/*
 * Builds and sends HTTP requests for channel subscription lists, conditional JSON fetches and
 * deferred resolution, all through the CacheStore executor. Each method assembles an HttpRequest
 * with its auth and headers and passes a parser that turns the response body into the result type.
 * It then returns the executor's CacheRequest unchanged.
 */
package unnamed

import android.net.Uri
import com.urbanairship.UALog
import com.urbanairship.json.JsonValue

internal class ChannelSubscriptionApi(
    private val api: RuntimeConfig,
    private val requestExecutor: CacheStore
) {
    /**
     * Uses the cache store of the given config as the request executor.
     */
    constructor(runtimeConfig: RuntimeConfig) : this(
        api = runtimeConfig,
        requestExecutor = runtimeConfig.cacheStore
    )

    suspend fun fetchChannelSubscriptionLists(channelId: String): CacheRequest<Set<String>> {
        val urlBuilder = api.urlBuilder()
        // If uriBuilder is null the path is not appended, and the URL is built without it.
        urlBuilder.uriBuilder?.appendEncodedPath("api/subscription_lists/channels/" + channelId)
        val url = urlBuilder.build()

        val request = HttpRequest(
            url = url,
            method = "GET",
            auth = ChannelTokenAuth(channelId),
            headers = mapOf("Accept" to "application/vnd.urbanairship+json; version=3;")
        )

        UALog.d {
            "Fetching subscription lists for channel: $channelId. Request: $request."
        }

        // The parser reads the subscription_lists array of the response object. Duplicate ids
        // collapse into one set entry, and requireString rejects any entry that is not a string.
        val response = requestExecutor.execute(
            request = request,
            parser = { _, _, responseBody ->
                JsonValue.parseString(responseBody)
                    .optMap()
                    .opt("subscription_lists")
                    .optList()
                    .map { it.requireString() }
                    .toSet()
            }
        )

        response.logResponse {
            "Fetch subscription lists for channel: $channelId. Response: $response"
        }

        return response
    }

    suspend fun <T> fetchIfModified(
        url: Uri,
        auth: RequestAuth,
        lastModified: String?,
        parse: (JsonValue) -> T
    ): CacheRequest<T> {
        // The app key header is always sent; If-Modified-Since is added only for a non-null
        // lastModified, so a first fetch with no stored value is unconditional.
        val headers = mutableMapOf("X-UA-Appkey" to api.configOptions().appKey)
        if (lastModified != null) {
            headers["If-Modified-Since"] = lastModified
        }

        val request = HttpRequest(url, "GET", auth, null, headers)

        // parse receives the whole parsed body, so the caller decides which fields to read.
        return requestExecutor.execute(
            request = request,
            parser = { _, _, responseBody -> parse(JsonValue.parseString(responseBody)) }
        )
    }

    suspend fun resolveDeferred(
        url: Uri,
        channelId: String,
        contactId: String,
        stateOverrides: StateOverrides,
        overrides: ChannelInfo?,
        trigger: TriggerContext
    ): CacheRequest<Unit> {
        val auth = ChannelTokenAuth(channelId)

        val headers = mapOf(
            "Accept" to "application/vnd.urbanairship+json; version=3;"
        )

        // With null overrides, both tag_overrides and attribute_overrides are built from null.
        val body = buildJsonMap(
            "platform" to api.platform().name(),
            "channel_id" to channelId,
            "contact_id" to contactId,
            "state_overrides" to stateOverrides,
            "trigger" to trigger,
            "tag_overrides" to JsonValue.Companion.i(overrides?.tags),
            "attribute_overrides" to JsonValue.Companion.i(overrides?.attributes)
        )

        val payload = JsonPayload(body)

        val createRequest = HttpRequest(url, "POST", auth, payload, headers)

        // The parser ignores the response body and yields Unit.
        return requestExecutor.execute(
            request = createRequest,
            parser = { _, _, _ -> }
        )
    }
}
