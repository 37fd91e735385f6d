/*
 * Translates between Media3 MediaItem objects and Cast MediaQueueItem objects in both directions.
 * Going to Cast, toMediaQueueItem copies title, subtitle, artist and artwork into Cast metadata.
 * It also serializes what Cast cannot carry into a JSON custom-data string holding a "mediaItem"
 * object from buildMediaItemJson and an "exoPlayerConfig" object from buildExoPlayerConfig. Coming
 * back, toMediaItem reads that "mediaItem" object with the parse helpers for DRM, live and extras
 * data and rebuilds the item through MediaItemUtils.buildMediaItem. The keys written by the build
 * helpers must match those read by the parse helpers, or a field is lost or fails on the round
 * trip.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.MediaItem;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.common.images.WebImage;

import de.calteto.android.base.consts.MediaIdentifier;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation for converting between cast components related to MediaQueueItem and our internal media representation.
 */
public final class CastQueueItemConverter implements MediaItemConverter
{

    /**
     * Rebuilds a live configuration from the object written by buildLiveConfigJson. Every key is
     * optional, so a value that was unset when written is absent here and leaves the matching
     * builder field as the builder started it. Speeds travel as JSON doubles and are narrowed back
     * to float.
     */
    public static LiveConfiguration parseLiveConfiguration( JSONObject liveConfig ) throws JSONException
    {
        LiveConfigurationBuilder builder = new LiveConfigurationBuilder();

        if ( liveConfig.has( "m3-targetOffsetMs" ) )
        {
            builder.targetOffsetMs = liveConfig.getLong( "m3-targetOffsetMs" );

        }

        if ( liveConfig.has( "m3-minOffsetMs" ) )
        {
            builder.minOffsetMs = liveConfig.getLong( "m3-minOffsetMs" );

        }

        if ( liveConfig.has( "m3-maxOffsetMs" ) )
        {
            builder.maxOffsetMs = liveConfig.getLong( "m3-maxOffsetMs" );

        }

        if ( liveConfig.has( "m3-minPlaybackSpeed" ) )
        {
            builder.minPlaybackSpeed = (float) liveConfig.getDouble( "m3-minPlaybackSpeed" );

        }

        if ( liveConfig.has( "m3-maxPlaybackSpeed" ) )
        {
            builder.maxPlaybackSpeed = (float) liveConfig.getDouble( "m3-maxPlaybackSpeed" );

        }

        return new LiveConfiguration( builder );
    }

    /**
     * Serializes the parts of an item that plain Cast metadata cannot hold: MIME type, DRM
     * settings, live settings and app extras. In org.json, putting a null value removes the key
     * instead of storing JSON null, so any null field here is simply absent and the parse helpers
     * see it through has() as missing.
     */
    public static JSONObject buildMediaItemJson( MediaItem item ) throws JSONException
    {
        JSONObject mediaItemJson = new JSONObject();
        LocalConfiguration config = item.localConfiguration;
        PlaybackMetadata metadata = item.mediaMetadata;

        mediaItemJson.put( "mimeType", config != null ? config.mimeType : null );

        DrmConfiguration drm = null;
        if ( config != null )
        {
            drm = config.drmConfiguration;
        }
        mediaItemJson.put( "drmConfiguration", drm != null ? buildDrmConfigJson( drm ) : null );

        // The live configuration is read without a null check, so every item passed in must carry
        // one, even if it is only UNSET.
        LiveConfiguration liveConfig = item.liveConfiguration;
        // We want to set the liveConfiguration only if there's a difference to the unset default
        if ( !liveConfig.equals( LiveConfiguration.UNSET ) )
        {
            mediaItemJson.put( "m3-liveConfiguration", buildLiveConfigJson( liveConfig ) );
        }

        // Each extras lookup is guarded because the metadata Bundle may be null; a Bundle key that
        // is missing yields null from getString, and the JSON key is then dropped.
        var extrasJson = new JSONObject();
        extrasJson.put( "description", metadata.description );
        extrasJson.put( "iconUri630", metadata.extras != null ? metadata.extras.getString( "iconUri630" ) : null );
        extrasJson.put( "adParams", metadata.extras != null ? metadata.extras.getString( "adParams" ) : null );
        Duration duration = MediaItemUtils.getDuration( item );
        // Stored as whole milliseconds, which parseRadioExtras turns back into a duration; a
        // 90-second duration is written as 90000.
        extrasJson.put( "duration", duration != null ? Long.valueOf( Duration.inWholeMilliseconds( duration.rawValue ) ) : null );
        extrasJson.put( "adAllowed", Boolean.valueOf( MediaItemUtils.isAdAllowed( item ) ) );
        // Unlike the string extras, this flag is always written: false when there are no extras or
        // the Bundle lacks the key, since getBoolean defaults to false.
        extrasJson.put( "isUserAgentBlocked", metadata.extras != null && metadata.extras.getBoolean( "isUserAgentBlocked" ) );
        Uri originalUrl = MediaItemUtils.getOriginalUrl( item );
        String originUrl = originalUrl != null ? originalUrl.toString() : null;
        extrasJson.put( "originalUrl", originUrl );
        // toMediaItem looks up this same key to find the extras object.
        mediaItemJson.put( "radionet-extras", extrasJson );

        return mediaItemJson;
    }

    /**
     * Writes the scheme UUID, license URI and request headers in the shape parseDrmConfiguration
     * reads back, with the header map turned into a nested JSON object. The "uuid" value is parsed
     * on return with UUID.fromString, so its text must be a canonical UUID string.
     */
    private static JSONObject buildDrmConfigJson( DrmConfiguration drm ) throws JSONException
    {
        JSONObject drmJson = new JSONObject();
        drmJson.put( "uuid", drm.scheme );
        drmJson.put( "licenseUri", drm.licenseUri );
        drmJson.put( "requestHeaders", new JSONObject( drm.requestHeaders ) );
        return drmJson;
    }

    /**
     * Writes only the live fields that differ from their unset markers, using the same m3-prefixed
     * keys that parseLiveConfiguration checks. Offsets are compared with the long marker and
     * speeds with the float marker. An item whose only set field is the target offset yields a
     * one-key object holding "m3-targetOffsetMs".
     */
    private static JSONObject buildLiveConfigJson( LiveConfiguration liveConfig ) throws JSONException
    {
        JSONObject liveJson = new JSONObject();
        // Unset values are left out
        if ( liveConfig.targetOffsetMs != -9223372036854775807L )
        {
            liveJson.put( "m3-targetOffsetMs", liveConfig.targetOffsetMs );
        }
        if ( liveConfig.minOffsetMs != -9223372036854775807L )
        {
            liveJson.put( "m3-minOffsetMs", liveConfig.minOffsetMs );
        }
        if ( liveConfig.maxOffsetMs != -9223372036854775807L )
        {
            liveJson.put( "m3-maxOffsetMs", liveConfig.maxOffsetMs );
        }
        if ( liveConfig.minPlaybackSpeed != -3.4028235E38F )
        {
            liveJson.put( "m3-minPlaybackSpeed", liveConfig.minPlaybackSpeed );
        }
        if ( liveConfig.maxPlaybackSpeed != -3.4028235E38F )
        {
            liveJson.put( "m3-maxPlaybackSpeed", liveConfig.maxPlaybackSpeed );
        }
        return liveJson;
    }

    /**
     * Produces the receiver-side DRM settings, or null when the item has no local configuration,
     * has no DRM, or uses a scheme other than the Widevine or PlayReady UUID. A null result makes
     * toMediaQueueItem drop the "exoPlayerConfig" key. Credentials are always turned off, the
     * license URL is written only when present, and headers only when the map is non-empty.
     */
    public static JSONObject buildExoPlayerConfig( MediaItem item ) throws JSONException
    {
        DrmConfiguration drm = null;
        LocalConfiguration config = item.localConfiguration;
        if ( config != null )
        {
            drm = config.drmConfiguration;
        }
        if ( drm == null )
        {
            return null;
        }

        FrozenMap requestHeaders = drm.requestHeaders;
        String drmScheme;
        // The scheme is matched by UUID and then written by name, so the receiver gets "widevine"
        // or "playready" rather than a UUID.
        if ( ObjectsUtil.objectsEqual( CommonConstants.WIDEVINE_UUID, drm.scheme ) )
        {
            drmScheme = "widevine";
        }
        else if ( ObjectsUtil.objectsEqual( CommonConstants.PLAYREADY_UUID, drm.scheme ) )
        {
            drmScheme = "playready";
        }
        else
        {
            // Unsupported DRM scheme.
            return null;
        }

        JSONObject exoPlayerConfigJson = new JSONObject();
        exoPlayerConfigJson.put( "withCredentials", false );
        exoPlayerConfigJson.put( "protectionSystem", drmScheme );
        Uri licenseServerUri = drm.licenseUri;
        if ( licenseServerUri != null )
        {
            exoPlayerConfigJson.put( "licenseUrl", licenseServerUri );
        }

        if ( !requestHeaders.isEmpty() )
        {
            exoPlayerConfigJson.put( "headers", new JSONObject( requestHeaders ) );
        }

        return exoPlayerConfigJson;
    }

    /**
     * Reads the extras object written by buildMediaItemJson. Each key is optional and an absent
     * key becomes null, so fields the writer dropped for being null come back as null. The
     * duration is read as milliseconds and wrapped, so 90000 gives a 90-second duration.
     */
    public static RadioExtras parseRadioExtras( JSONObject customData ) throws JSONException
    {
        String description = customData.has( "description" ) ? customData.getString( "description" ) : null;

        Uri iconUri = null;
        if ( customData.has( "iconUri630" ) )
        {
            String iconUrl = customData.getString( "iconUri630" );
            if ( iconUrl != null )
            {
                iconUri = Uri.parse( iconUrl );
            }
        }

        String adParams = customData.has( "adParams" ) ? customData.getString( "adParams" ) : null;
        Duration duration = null;
        if ( customData.has( "duration" ) )
        {
            long durationMillis = customData.getLong( "duration" );
            duration = new Duration( DurationConversions.toDuration( durationMillis, DurationUnit.MILLISECONDS ) );
        }
        // Boxed Booleans keep an absent key (null) distinct from an explicit false.
        Boolean adAllowed = customData.has( "adAllowed" ) ? customData.getBoolean( "adAllowed" ) : null;
        // The "isUserAgentBlocked" value fills the sixth constructor slot, which toMediaItem reads
        // back as userAgentBlocked.
        Boolean customHeaderIntercept = customData.has( "isUserAgentBlocked" ) ?
                customData.getBoolean( "isUserAgentBlocked" ) : null;

        String originalUrl = customData.has( "originalUrl" )
                ? customData.getString( "originalUrl" ) : null;

        return new RadioExtras( description,
                iconUri,
                adParams,
                duration,
                adAllowed,
                customHeaderIntercept,
                originalUrl );
    }

    /**
     * Unlike the other parse helpers, every key here is required. getString and getJSONObject
     * throw JSONException when "uuid", "licenseUri" or "requestHeaders" is missing, and
     * UUID.fromString raises IllegalArgumentException on a malformed id.
     */
    public static DrmConfiguration parseDrmConfiguration( JSONObject drmConfig ) throws JSONException
    {
        var builder = new DrmConfigurationBuilder( UUID.fromString( drmConfig.getString( "uuid" ) ) );

        String licenseUriString = drmConfig.getString( "licenseUri" );
        builder.licenseUri = (licenseUriString == null) ? null : Uri.parse( licenseUriString );

        // Each header value is read with getString, so a non-string JSON value comes back in its
        // string form.
        var headerMap = new HashMap<String, String>();
        JSONObject headerJson = drmConfig.getJSONObject( "requestHeaders" );
        Iterator<String> keys = headerJson.keys();
        while ( keys.hasNext() )
        {
            var key = keys.next();
            headerMap.put( key, headerJson.getString( key ) );
        }
        builder.requestHeaders = FrozenMap.copyOf( headerMap );

        return new DrmConfiguration( builder );
    }

    /**
     * Rebuilds a MediaItem from a Cast queue item. It returns MediaItem.EMPTY when the media info
     * or its metadata is missing, or when the content id does not parse as a MediaIdentifier.
     * Otherwise it always builds an item, leaving every custom-data field null when the JSON is
     * absent or malformed.
     */
    @Override
    public final MediaItem toMediaItem( MediaQueueItem queueItem )
    {
        MediaInfo mediaInfo = queueItem.getMedia();
        MediaMetadata metadata = mediaInfo != null ? mediaInfo.getMetadata() : null;

        if ( metadata == null )
        {
            // Error in previous conversion
            Logger3.instance.log( "MediaQueueItem incomplete, error in previous conversion: %s", queueItem );
            return MediaItem.EMPTY;
        }

        // A null content id throws NullPointerException here; it is not caught by this method.
        MediaIdentifier mediaIdentifier = MediaIdentifier.Companion.fromUnknownId( Objects.requireNonNull( mediaInfo.getContentId() ) );
        if ( mediaIdentifier == null )
        {
            Logger3.instance.log( "Cannot parse contentId: %s", queueItem );
            return MediaItem.EMPTY;
        }

        // Assigned only after every part of the "mediaItem" object has parsed. Any JSONException
        // discards the whole result, so the item never carries partly parsed custom data.
        MediaItemData data = null;
        JSONObject customData = mediaInfo.getCustomData();
        if ( customData != null )
        {
            try
            {
                // A missing "mediaItem" key throws here, and the catch below handles it by leaving
                // data null.
                JSONObject mediaItemJson = customData.getJSONObject( "mediaItem" );
                if ( mediaItemJson != null )
                {
                    String mimeType = mediaItemJson.has( "mimeType" ) ?
                            mediaItemJson.getString( "mimeType" ) : null;

                    DrmConfiguration drmConfiguration = null;
                    if ( mediaItemJson.has( "drmConfiguration" ) )
                    {
                        JSONObject drmConfig = mediaItemJson.getJSONObject( "drmConfiguration" );
                        if ( drmConfig != null )
                        {
                            drmConfiguration = parseDrmConfiguration( drmConfig );
                        }
                    }

                    LiveConfiguration liveConfiguration = null;
                    if ( mediaItemJson.has( "m3-liveConfiguration" ) )
                    {
                        JSONObject liveConfig = mediaItemJson.getJSONObject( "m3-liveConfiguration" );
                        if ( liveConfig != null )
                        {
                            liveConfiguration = parseLiveConfiguration( liveConfig );
                        }
                    }

                    RadioExtras radioExtras = null;
                    if ( mediaItemJson.has( "radionet-extras" ) )
                    {
                        JSONObject extrasJson = mediaItemJson.getJSONObject( "radionet-extras" );
                        if ( extrasJson != null )
                        {
                            radioExtras = parseRadioExtras( extrasJson );
                        }
                    }

                    data = new MediaItemData( mimeType, drmConfiguration, liveConfiguration, radioExtras );
                }
            }
            catch ( JSONException e )
            {
                // The raw custom-data text is attached to the crash report so the failing JSON can
                // be inspected.
                var params = Collections.singletonMap( "data", String.valueOf( customData ) );
                CrashReporter.report( e, params );
            }
        }

        List<WebImage> images = metadata.getImages();
        // Only the first Cast image becomes artwork, matching toMediaQueueItem, which adds at most
        // one image.
        WebImage firstImage = (WebImage) ArrayUtils.firstOrNull( images );

        // A missing content URL becomes the empty string. Each extras argument is null when the
        // custom data or its extras object was absent.
        return MediaItemUtils.buildMediaItem(
                mediaIdentifier,
                mediaInfo.getContentUrl() != null ? mediaInfo.getContentUrl() : "",
                data != null && data.radioExtras != null ? (String) data.radioExtras.originalUrl : null,
                metadata.getString( MediaMetadata.KEY_TITLE ),
                metadata.getString( MediaMetadata.KEY_SUBTITLE ),
                data != null && data.radioExtras != null ? (String) data.radioExtras.description : null,
                data != null && data.radioExtras != null ? (Uri) data.radioExtras.iconUri : null,
                firstImage != null ? firstImage.getUrl() : null,
                data != null && data.radioExtras != null ? (String) data.radioExtras.adParams : null,
                data != null && data.radioExtras != null ? (Duration) data.radioExtras.duration : null,
                data != null && data.radioExtras != null ? (Boolean) data.radioExtras.adAllowed : null,
                data != null && data.radioExtras != null ? (Boolean) data.radioExtras.userAgentBlocked : null,
                metadata.getString( MediaMetadata.KEY_ARTIST ),
                data != null ? data.mimeType : null,
                data != null ? data.drmConfiguration : null,
                data != null ? data.liveConfiguration : null
        );
    }

    /**
     * Builds a Cast queue item from the item's metadata and local configuration. An item without
     * local configuration is reported through AirshipLogger.fail, and the method then returns
     * null.
     */
    @Override
    public final MediaQueueItem toMediaQueueItem( MediaItem mediaItem )
    {
        PlaybackMetadata mediaMetadata = mediaItem.mediaMetadata;
        LocalConfiguration configuration = mediaItem.localConfiguration;

        if ( configuration != null )
        {
            MediaMetadata castMediaMetadata = new MediaMetadata( 3 );

            // Each text field is copied only when set, converting the CharSequence to a String.
            if ( mediaMetadata.title != null )
            {
                castMediaMetadata.putString( MediaMetadata.KEY_TITLE, String.valueOf( mediaMetadata.title ) );
            }

            if ( mediaMetadata.subtitle != null )
            {
                castMediaMetadata.putString( MediaMetadata.KEY_SUBTITLE, String.valueOf( mediaMetadata.subtitle ) );
            }

            if ( mediaMetadata.artist != null )
            {
                castMediaMetadata.putString( MediaMetadata.KEY_ARTIST, String.valueOf( mediaMetadata.artist ) );
            }

            // Only the artwork URI is sent, as a single image, and toMediaItem reads back the
            // first image.
            if ( mediaMetadata.artworkUri != null )
            {
                castMediaMetadata.addImage( new WebImage( mediaMetadata.artworkUri ) );
            }

            // Uses the same UNSET comparison as buildMediaItemJson, so an item is flagged live
            // exactly when it also writes an "m3-liveConfiguration" object.
            boolean isLive = !mediaItem.liveConfiguration.equals( LiveConfiguration.UNSET );
            String mediaId = mediaItem.mediaId;
            String contentType = configuration.mimeType;
            String contentUrl = configuration.uri.toString();

            // If either build step throws, the whole custom-data payload is dropped. The receiver
            // then gets neither the media item JSON nor the DRM config, and toMediaItem later
            // rebuilds the item without MIME type, DRM, live or extras data.
            JSONObject parsedData;
            try
            {
                parsedData = new JSONObject();

                parsedData.put( "mediaItem", buildMediaItemJson( mediaItem ) );

                parsedData.put( "exoPlayerConfig", buildExoPlayerConfig( mediaItem ) );
            }
            catch ( JSONException e )
            {
                var params = Collections.singletonMap( "item", MediaItemUtils.describe( mediaItem ) );
                CrashReporter.report( e, params );
                parsedData = null;
            }
            String customData = parsedData != null ? parsedData.toString() : null;

            // Translate to media info object, which is a wrapper around metadata
            MediaInfo mediaInfo = new MediaInfo(
                    mediaId,
                    isLive ? MediaInfo.STREAM_TYPE_LIVE : MediaInfo.STREAM_TYPE_INVALID,
                    contentType,
                    castMediaMetadata,
                    -1L,
                    null,
                    null,
                    customData,
                    null,
                    null,
                    null,
                    null,
                    -1L,
                    null,
                    contentUrl,
                    null,
                    null
            );

            MediaQueueItem queueItem = new MediaQueueItem( mediaInfo, null );
            queueItem.zza();
            return queueItem;
        }

        AirshipLogger.fail( "Required value was null." );
        return null;
    }
}
