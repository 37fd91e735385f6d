/*
 * Converts between Media3 MediaItem and Cast MediaQueueItem, and bundles several unrelated
 * provider hooks. toMediaQueueItem copies metadata into Cast keys and stores a JSON copy of the
 * item (mediaItemToJson, plus drmConfigToJson for known DRM systems) in customData. toMediaItem
 * reads that copy back through parseMediaItem, parseDrmConfiguration and parseLiveConfiguration,
 * and rebuilds from plain MediaInfo fields only when no copy exists or parsing throws a
 * RuntimeException. The JSON key names on both sides must stay in step for the round trip to work.
 * The other members decode data URLs, look up enum entries, gather installation id and token, wrap
 * buffers and prepare sessions.
 */
package unnamed

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import android.util.Base64
import android.util.Log
import androidx.media3.common.MediaItem
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.common.images.WebImage
import com.google.firebase.perf.config.RemoteConfigManager
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import java.io.ByteArrayInputStream
import java.nio.ByteBuffer
import java.util.Collections
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

open class InjectorScope : MediaItemConverter, ValueProvider, GsonProvider, BufferTransformer, SessionFetcher, InputStreamFactory {

    companion object {
        /**
         * Extract the encoded data from a data url.
         */
        @JvmStatic
        fun dataUrlToStream(dataUrl: String): ByteArrayInputStream? {
            // Expected form: data:image/jpeg;base64,/9j/4...Juoooo
            if (dataUrl.startsWith("data:image")) {
                // Only the first comma splits the header from the payload: for
                // data:image/png;base64,AAAA the header is data:image/png;base64 and AAAA is what
                // gets decoded.
                val index = dataUrl.indexOf(',')
                if (index != -1) {
                    val info = dataUrl.substring(0, index)
                    if (info.endsWith(";base64")) {
                        // Base64.decode throws IllegalArgumentException on a malformed payload; it
                        // is not caught here, so callers see the exception instead of null.
                        val data = Base64.decode(dataUrl.substring(index + 1), Base64.DEFAULT)
                        return ByteArrayInputStream(data)
                    } else {
                        AirshipLogger.warn("Not a base64 image data URL.")
                    }
                } else {
                    AirshipLogger.warn("Missing comma in data URL.")
                }
            } else {
                AirshipLogger.warn("Not a valid image data URL.")
            }
            // Each rejected case logs its own warning and then ends here with null.
            return null
        }

        @JvmStatic
        fun findByKey(key: String?): HoldoutType? {
            // Every entry is matched against the constant key "holdout".
            for (value in HoldoutType.entries) {
                if ("holdout" == key) {
                    return value
                }
            }
            return null
        }

        @JvmStatic
        @Throws(JsonException::class)
        fun parseDisplayType(json: JsonValue): DisplayType {
            // requireString throws JsonException for a non-string value, so a wrong type fails the
            // same way as an unknown key.
            val type = json.requireString()

            // Exact, case-sensitive match against each entry's key; the first matching entry wins.
            for (displayType in DisplayType.entries) {
                if (displayType.key == type) {
                    return displayType
                }
            }

            throw JsonException("Unsupported display type $type")
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseLiveConfiguration(jsonObject: JSONObject): LiveConfiguration {
            val builder = LiveConfigurationBuilder()
            // Each key is applied only when it is present, so missing keys keep whatever the
            // builder starts with. A present but non-numeric value makes getLong or getDouble
            // throw JSONException.
            if (jsonObject.has("m3-targetOffsetMs")) {
                builder.targetOffsetMs = jsonObject.getLong("m3-targetOffsetMs")
            }
            if (jsonObject.has("m3-minOffsetMs")) {
                builder.minOffsetMs = jsonObject.getLong("m3-minOffsetMs")
            }
            if (jsonObject.has("m3-maxOffsetMs")) {
                builder.maxOffsetMs = jsonObject.getLong("m3-maxOffsetMs")
            }
            if (jsonObject.has("m3-minPlaybackSpeed")) {
                // Speeds travel as JSON doubles, because mediaItemToJson widens them, and are
                // narrowed back to float here.
                builder.minPlaybackSpeed = jsonObject.getDouble("m3-minPlaybackSpeed").toFloat()
            }
            if (jsonObject.has("m3-maxPlaybackSpeed")) {
                builder.maxPlaybackSpeed = jsonObject.getDouble("m3-maxPlaybackSpeed").toFloat()
            }
            return LiveConfiguration(builder)
        }

        @JvmStatic
        fun parseMediaItem(jsonObject: JSONObject, fields: MediaMetadataFields): MediaItem? {
            try {
                // mediaItem, uri and mediaId are required; a missing one throws JSONException,
                // which is logged and turned into null below.
                val mediaItemJson = jsonObject.getJSONObject("mediaItem")
                val builder = MediaItemBuilder()
                builder.uri = Uri.parse(mediaItemJson.getString("uri"))
                builder.mediaId = mediaItemJson.getString("mediaId")
                // Metadata comes from the caller, built from Cast metadata keys; the title key
                // that mediaItemToJson writes is not read back.
                builder.mediaMetadata = fields
                if (mediaItemJson.has("mimeType")) {
                    builder.mimeType = mediaItemJson.getString("mimeType")
                }
                if (mediaItemJson.has("drmConfiguration")) {
                    // Exceptions from parseDrmConfiguration other than JSONException, such as a
                    // malformed UUID, are not caught here and escape to the caller.
                    parseDrmConfiguration(mediaItemJson.getJSONObject("drmConfiguration"), builder)
                }
                if (mediaItemJson.has("m3-liveConfiguration")) {
                    builder.liveConfiguration =
                        parseLiveConfiguration(mediaItemJson.getJSONObject("m3-liveConfiguration")).buildUpon()
                }
                return builder.build()
            } catch (exception: JSONException) {
                ProtoLogger.logException(exception)
                return null
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun mediaItemToJson(mediaItem: MediaItem): JSONObject {
            // The item must have a local configuration; without one, the !! throws
            // NullPointerException before any JSON is built.
            val localConfiguration = mediaItem.localConfiguration!!
            val liveConfiguration = mediaItem.liveConfiguration
            val jsonObject = JSONObject()
            jsonObject.put("mediaId", mediaItem.mediaId)
            jsonObject.put("title", mediaItem.mediaMetadata.title)
            jsonObject.put("uri", localConfiguration.uri.toString())
            jsonObject.put("mimeType", localConfiguration.mimeType)
            val drmConfiguration = localConfiguration.drmConfiguration
            if (drmConfiguration != null) {
                val drmJson = JSONObject()
                // The UUID and license Uri are stored as objects and rendered with toString when
                // the JSON is serialized, which is the string form parseDrmConfiguration parses
                // back.
                drmJson.put("uuid", drmConfiguration.uuid)
                drmJson.put("licenseUri", drmConfiguration.licenseUri)
                // Headers become a nested object whose keys parseDrmConfiguration iterates to
                // rebuild the map.
                drmJson.put("requestHeaders", JSONObject(drmConfiguration.requestHeaders))
                jsonObject.put("drmConfiguration", drmJson)
            }
            // A default live configuration is left out entirely, so parseMediaItem keeps the
            // builder's default for it.
            if (liveConfiguration != LiveConfiguration.DEFAULT) {
                val liveJson = JSONObject()
                val targetOffsetMs = liveConfiguration.targetOffsetMs
                // Each field equal to this sentinel is omitted and parseLiveConfiguration then
                // leaves it unset; only fields that differ are written.
                if (targetOffsetMs != -9223372036854775807L) {
                    liveJson.put("m3-targetOffsetMs", targetOffsetMs)
                }
                val minOffsetMs = liveConfiguration.minOffsetMs
                if (minOffsetMs != -9223372036854775807L) {
                    liveJson.put("m3-minOffsetMs", minOffsetMs)
                }
                val maxOffsetMs = liveConfiguration.maxOffsetMs
                if (maxOffsetMs != -9223372036854775807L) {
                    liveJson.put("m3-maxOffsetMs", maxOffsetMs)
                }
                val minPlaybackSpeed = liveConfiguration.minPlaybackSpeed
                // The float speed fields use their own sentinel and are widened to double for
                // JSON.
                if (minPlaybackSpeed != -3.4028235E38f) {
                    liveJson.put("m3-minPlaybackSpeed", minPlaybackSpeed.toDouble())
                }
                val maxPlaybackSpeed = liveConfiguration.maxPlaybackSpeed
                if (maxPlaybackSpeed != -3.4028235E38f) {
                    liveJson.put("m3-maxPlaybackSpeed", maxPlaybackSpeed.toDouble())
                }
                jsonObject.put("m3-liveConfiguration", liveJson)
            }
            return jsonObject
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun drmConfigToJson(mediaItem: MediaItem): JSONObject? {
            val localConfiguration = mediaItem.localConfiguration
            if (localConfiguration != null) {
                val drmConfiguration = localConfiguration.drmConfiguration
                if (drmConfiguration != null) {
                    val requestHeaders = drmConfiguration.requestHeaders
                    val protectionSystem: String
                    // Only the two known UUIDs produce JSON. Any other DRM scheme returns null, as
                    // does no DRM at all, and toMediaQueueItem then omits exoPlayerConfig.
                    if (DrmUuids.WIDEVINE_UUID == drmConfiguration.uuid) {
                        protectionSystem = "widevine"
                    } else {
                        if (DrmUuids.PLAYREADY_UUID != drmConfiguration.uuid) {
                            return null
                        }
                        protectionSystem = "playready"
                    }
                    val jsonObject = JSONObject()
                    // withCredentials is always false; licenseUrl and headers are added only when
                    // present and non-empty.
                    jsonObject.put("withCredentials", false)
                    jsonObject.put("protectionSystem", protectionSystem)

                    val licenseUri = drmConfiguration.licenseUri
                    if (licenseUri != null) {
                        jsonObject.put("licenseUrl", licenseUri)
                    }
                    if (!requestHeaders.isEmpty()) {
                        jsonObject.put("headers", JSONObject(requestHeaders))
                    }
                    return jsonObject
                }
            }
            return null
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseDrmConfiguration(jsonObject: JSONObject, builder: MediaItemBuilder) {
            // UUID.fromString throws IllegalArgumentException for a malformed value. Unlike JSON
            // errors, parseMediaItem lets it through, and toMediaItem catches it as a
            // RuntimeException.
            val drmBuilder = DrmConfigurationBuilder(UUID.fromString(jsonObject.getString("uuid")))
            val licenseUri = jsonObject.getString("licenseUri")
            drmBuilder.licenseUri = if (licenseUri == null) null else Uri.parse(licenseUri)
            val requestHeadersJson = jsonObject.getJSONObject("requestHeaders")
            val hashMap = HashMap<String, String>()
            val keys = requestHeadersJson.keys()
            // Each key of the nested headers object becomes one entry of the request header map.
            while (keys.hasNext()) {
                val key = keys.next()
                hashMap[key] = requestHeadersJson.getString(key)
            }
            // The headers are copied into an immutable map, so later changes to hashMap cannot
            // reach the configuration.
            drmBuilder.requestHeaders = ImmutableMap.copyOf(hashMap)
            builder.drmConfiguration = DrmConfiguration(drmBuilder).buildUpon()
        }
    }

    override fun toMediaItem(queueItem: MediaQueueItem): MediaItem? {
        // The queue item must carry MediaInfo; a null one throws NullPointerException.
        val mediaInfo = queueItem.media!!
        val metadataBuilder = MediaMetadataBuilder()
        val metadata = mediaInfo.metadata
        if (metadata != null) {
            // Each Cast key is copied only when present, leaving the builder field untouched
            // otherwise.
            if (metadata.containsKey("com.google.android.gms.cast.metadata.TITLE")) {
                metadataBuilder.title = metadata.getString("com.google.android.gms.cast.metadata.TITLE")
            }
            if (metadata.containsKey("com.google.android.gms.cast.metadata.SUBTITLE")) {
                metadataBuilder.subtitle = metadata.getString("com.google.android.gms.cast.metadata.SUBTITLE")
            }
            if (metadata.containsKey("com.google.android.gms.cast.metadata.ARTIST")) {
                metadataBuilder.artist = metadata.getString("com.google.android.gms.cast.metadata.ARTIST")
            }
            if (metadata.containsKey("com.google.android.gms.cast.metadata.ALBUM_ARTIST")) {
                metadataBuilder.albumArtist = metadata.getString("com.google.android.gms.cast.metadata.ALBUM_ARTIST")
            }
            if (metadata.containsKey("com.google.android.gms.cast.metadata.ALBUM_TITLE")) {
                metadataBuilder.albumTitle = metadata.getString("com.google.android.gms.cast.metadata.ALBUM_TITLE")
            }
            // Only the first image becomes artwork; any further images are dropped.
            if (!metadata.images.isEmpty()) {
                metadataBuilder.artworkUri = metadata.images[0].url
            }
            if (metadata.containsKey("com.google.android.gms.cast.metadata.COMPOSER")) {
                metadataBuilder.composer = metadata.getString("com.google.android.gms.cast.metadata.COMPOSER")
            }
            if (metadata.containsKey("com.google.android.gms.cast.metadata.DISC_NUMBER")) {
                metadataBuilder.discNumber = metadata.getInt("com.google.android.gms.cast.metadata.DISC_NUMBER")
            }
            if (metadata.containsKey("com.google.android.gms.cast.metadata.TRACK_NUMBER")) {
                metadataBuilder.trackNumber = metadata.getInt("com.google.android.gms.cast.metadata.TRACK_NUMBER")
            }
        }
        val customData = mediaInfo.customData
        // The JSON copy written by toMediaQueueItem is tried first. A JSONException inside
        // parseMediaItem yields null, which is returned without falling back. Only
        // RuntimeExceptions, such as a bad DRM UUID, reach the MediaInfo fallback below.
        if (customData != null && customData.has("mediaItem")) {
            try {
                return parseMediaItem(customData, MediaMetadataFields(metadataBuilder))
            } catch (e: RuntimeException) {
                CountHelper.logWarningWithThrowable(e, "DefltMediaItemConverter", "Failed to parse customData, falling back to MediaInfo")
            }
        }
        // Fallback: builds an item from MediaInfo alone, with fresh builders and empty lists, so
        // no DRM, subtitle or live settings are carried over.
        val fields = MediaMetadataFields(metadataBuilder)
        val extrasBuilder = MediaItemExtrasBuilder()
        val drmBuilder = DrmConfigurationBuilder()
        val subtitleConfigurations: List<Nothing> = Collections.emptyList()
        val emptyHeaders = ImmutableList.EMPTY
        val emptyItems = MediaItemList.EMPTY
        val liveBuilder = LiveConfigurationBuilder()
        val settings = PlaybackSettings.DEFAULT
        // contentId must be non-null; it becomes the item's id and, when contentUrl is absent, the
        // candidate URI.
        val contentId = mediaInfo.contentId!!
        val contentUrl = mediaInfo.contentUrl
        val uri: Uri?
        if (contentUrl != null) {
            uri = Uri.parse(contentUrl)
        } else {
            val parsed = Uri.parse(contentId)
            uri = if (parsed.scheme == null) null else parsed
        }
        val contentType = if (mediaInfo.contentType != null) mediaInfo.contentType else null
        var drmValid = true
        // drmBuilder is never filled on this path, so the check passes; it requires that a license
        // URI never appears without a UUID.
        if (drmBuilder.licenseUri != null && drmBuilder.uuid == null) {
            drmValid = false
        }
        FlowKt2.checkArgument(drmValid)
        // With no URI there is no local configuration, and the check after construction uses that
        // to reject the item.
        val localConfiguration = if (uri != null) {
            LocalConfiguration(
                uri, contentType, if (drmBuilder.uuid != null) DrmConfiguration(drmBuilder) else null,
                null, subtitleConfigurations, null, emptyItems, -9223372036854775807L
            )
        } else {
            null
        }
        val mediaItem = MediaItem(contentId, MediaItemExtras(extrasBuilder), localConfiguration, LiveConfiguration(liveBuilder), fields, settings)
        // Only items with a playable local configuration are returned; otherwise a warning is
        // logged and null is returned.
        if (mediaItem.localConfiguration != null) {
            return mediaItem
        }
        AirshipLogger.warn("Insufficient media info to create a fallback MediaItem")
        return null
    }

    override fun toMediaQueueItem(mediaItem: MediaItem): MediaQueueItem? {
        // Requires a local configuration; its URI and MIME type feed the content id, the content
        // URL and the Cast type choice.
        val localConfiguration = mediaItem.localConfiguration!!
        val mediaId = mediaItem.mediaId
        val metadata = mediaItem.mediaMetadata
        // Cast metadata types: 1 movie, 2 TV show, 3 music track, 5 audiobook chapter
        var castMediaType = 3
        // The item's media type picks the Cast type: for example, 2 maps to 5 and 9 maps to 2.
        // Unlisted types fall back to the MIME type, where a non-audio MIME such as video/mp4
        // turns the default 3 into 1.
        when (metadata.mediaType) {
            1, 4 -> castMediaType = 3
            2 -> castMediaType = 5
            7, 8 -> castMediaType = 1
            9 -> castMediaType = 2
            else -> {
                val mimeType = localConfiguration.mimeType
                if (mimeType == null) {
                    CountHelper.logWarning(
                        "DefltMediaItemConverter",
                        "Converting MediaItem with null MIME type and no media type. Assuming MEDIA_TYPE_MOVIE. Song metadata may not be rendered correctly by the default receiver."
                    )
                }
                if (!MimeTypeUtils.isAudio(mimeType)) {
                    castMediaType = 1
                }
            }
        }
        // Each field is copied only when set: as strings except disc and track numbers, with the
        // artwork URI as a single WebImage.
        val castMetadata = MediaMetadata(castMediaType)
        val title = metadata.title
        if (title != null) {
            castMetadata.putString("com.google.android.gms.cast.metadata.TITLE", title.toString())
        }
        val subtitle = metadata.subtitle
        if (subtitle != null) {
            castMetadata.putString("com.google.android.gms.cast.metadata.SUBTITLE", subtitle.toString())
        }
        val artist = metadata.artist
        if (artist != null) {
            castMetadata.putString("com.google.android.gms.cast.metadata.ARTIST", artist.toString())
        }
        val albumArtist = metadata.albumArtist
        if (albumArtist != null) {
            castMetadata.putString("com.google.android.gms.cast.metadata.ALBUM_ARTIST", albumArtist.toString())
        }
        val albumTitle = metadata.albumTitle
        if (albumTitle != null) {
            castMetadata.putString("com.google.android.gms.cast.metadata.ALBUM_TITLE", albumTitle.toString())
        }
        val artworkUri = metadata.artworkUri
        if (artworkUri != null) {
            castMetadata.addImage(WebImage(artworkUri))
        }
        val composer = metadata.composer
        if (composer != null) {
            castMetadata.putString("com.google.android.gms.cast.metadata.COMPOSER", composer.toString())
        }
        val discNumber = metadata.discNumber
        if (discNumber != null) {
            castMetadata.putInt("com.google.android.gms.cast.metadata.DISC_NUMBER", discNumber)
        }
        val trackNumber = metadata.trackNumber
        if (trackNumber != null) {
            castMetadata.putInt("com.google.android.gms.cast.metadata.TRACK_NUMBER", trackNumber)
        }
        val uriString = localConfiguration.uri.toString()
        val contentId = if (mediaId == "") uriString else mediaId
        val isDefaultLive = mediaItem.liveConfiguration == LiveConfiguration.DEFAULT
        val mimeType = localConfiguration.mimeType
        val customData = JSONObject()
        try {
            // customData carries the full item JSON that toMediaItem prefers when converting back,
            // plus DRM settings under exoPlayerConfig for Widevine or PlayReady. Any JSONException
            // turns the whole conversion into null.
            customData.put("mediaItem", mediaItemToJson(mediaItem))
            val drmJson = drmConfigToJson(mediaItem)
            if (drmJson != null) {
                customData.put("exoPlayerConfig", drmJson)
            }
        } catch (exception: JSONException) {
            ProtoLogger.logException(exception)
            return null
        }
        val customDataString = customData.toString()
        // A default live configuration gives stream type -1; any other gives 2.
        val streamType = if (isDefaultLive) -1 else 2
        // customData is passed as its serialized JSON string.
        val mediaInfo = MediaInfo(
            contentId, streamType, mimeType, castMetadata, -1L, null, null, customDataString,
            null, null, null, null, -1L, null, uriString, null, null
        )
        val mediaQueueItem = MediaQueueItem(mediaInfo, null)
        mediaQueueItem.zza()
        return mediaQueueItem
    }

    override suspend fun fetchSessionInfo(installations: InstallationsApi): Any {
        var token: String
        try {
            // Any failure, including the cast to InstallationsClient, is logged and leaves an
            // empty token; the id lookup below still runs.
            token = (installations as InstallationsClient).getToken(false).await().token
        } catch (e: Exception) {
            Log.w("FirebaseSessions", "Error getting authentication token.", e)
            token = ""
        }
        var id: String? = null
        try {
            // The id lookup fails independently of the token; a failed or null id is also replaced
            // by an empty string, so SessionDetails never receives null.
            id = (installations as InstallationsClient).getId().await()
        } catch (e: Exception) {
            Log.w("FirebaseSessions", "Error getting Firebase installation id .", e)
        }
        if (id == null) {
            id = ""
        }
        return SessionDetails(id, token)
    }

    override fun parseBuffer(t: Resource, options: Options): Resource {
        // asReadOnlyBuffer shares the payload's bytes but has its own position and limit. The
        // wrapped resource therefore cannot write to the shared data or move the source buffer's
        // position.
        val byteBuffer: ByteBuffer =
            ((t.get() as ResourceHolder).holder.payload as PayloadData).data.buffer.asReadOnlyBuffer()
        return WrappedResource(ByteBufferUtil.wrap(byteBuffer))
    }

    override fun get(): Any {
        val instance = RemoteConfigManager.getInstance()
        // checkNotNull guards the singleton before it is returned as the provided value.
        ProviderChecks.checkNotNull(instance)
        return instance
    }

    override fun createPolicy(): Policy {
        return ByteStreamSource(false)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        // Throws NameNotFoundException when the package is not installed; the method is open so
        // the lookup can be overridden.
        val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        return packageInfo.signatures
    }

    override suspend fun prepareSession(source: SessionInput): Any {
        val preparer = SessionPreparer(source)
        // prepare runs before the return, so the caller receives an already prepared
        // SessionPreparer.
        preparer.prepare()
        return preparer
    }
}
