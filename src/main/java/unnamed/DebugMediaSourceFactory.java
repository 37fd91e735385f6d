/*
 * Creates media sources for media items in one of two setups chosen by the constructor. Kind 0
 * builds a DebugMediaSource directly from a data source provider. Kind 1 applies an optional debug
 * stream override, then returns a LazyMediaSource that is given this factory. The four Object
 * fields hold different types per kind, so the casts in createMediaSource hold only for the kind
 * that set them.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.media3.common.MediaItem;

public final class DebugMediaSourceFactory implements MediaSourceFactory {
    public final byte kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    public DebugMediaSourceFactory(DataSourceFactory dataSourceFactory, DebugModeAware debugModeAware,
            PlaylistResolver playlistResolver, MediaSourceSupplier sourceSupplier, ActionCoroutine2 action,
            ValueMapper mapper) {
        // Kind 1 keeps the debug-mode flag, the resolver, the action and a prepared builder whose
        // MediaConfig uses a kind-6 type dispatcher.
        this.kind = 1;
        this.primary = debugModeAware;
        this.secondary = playlistResolver;
        this.tertiary = action;
        MediaConfig config = new MediaConfig();
        config.typeDispatcher = new MediaTypeDispatcher((byte) 6);
        MediaSourceBuilder builder = new MediaSourceBuilder(dataSourceFactory, config);
        // The supplier and its callback, which is the mapper wrapped in a kind-18 CallbackAdapter,
        // are set only when a supplier is given.
        if (sourceSupplier != null) {
            CallbackAdapter callbackAdapter = new CallbackAdapter((byte) 18, mapper);
            builder.supplier = sourceSupplier;
            builder.supplierCallback = callbackAdapter;
        }
        this.quaternary = builder;
    }

    public DebugMediaSourceFactory(DataSourceProvider provider, MediaConfig config) {
        this.kind = 0;
        CallbackAdapter callbackAdapter = new CallbackAdapter((byte) 10, config);
        ImaLoaderHolder loaderHolder = new ImaLoaderHolder((byte) 7);
        NoOpCallback noOpCallback = new NoOpCallback((byte) 5);
        this.primary = provider;
        this.secondary = callbackAdapter;
        this.tertiary = loaderHolder;
        this.quaternary = noOpCallback;
    }

    @Override
    public final SourceHandle createMediaSource(MediaItem mediaItem) {
        byte kind = this.kind;
        Object primary = this.primary;
        switch (kind) {
            case 0:
                // The getClass call throws for an item with no local configuration, before any
                // source is built; the loader holder resolves separately for each item.
                mediaItem.localConfiguration.getClass();
                return new DebugMediaSource(
                        mediaItem,
                        (DataSourceProvider) primary,
                        (CallbackAdapter) secondary,
                        ((ImaLoaderHolder) tertiary).resolve(mediaItem),
                        (NoOpCallback) quaternary,
                        null);
            default:
                mediaItem.getClass();
                DebugModeAware isDebugMode = (DebugModeAware) primary;
                // In debug mode the DebugModeAware must also be an ApiEnvironment, because its
                // context is read through that cast below.
                if (isDebugMode.isDebugMode()) {
                    // Allow to override stream URL from preferences
                    SharedPreferences sharedPrefs = PreferenceUtils.getPreferences(((ApiEnvironment) isDebugMode).context);
                    String debugStream = null;
                    String stored = sharedPrefs.getString("KEY_DEBUG_STREAM", null);
                    // A missing or blank stored value leaves the item's URI unchanged; any other
                    // value replaces it.
                    if (stored != null && !StringUtils.isBlank(stored)) {
                        debugStream = stored;
                    }
                    if (debugStream != null) {
                        Log2.logger.debug("createMediaSource debugStream override: %s", debugStream);
                        mediaItem = MediaItemUtils.withUri(mediaItem, debugStream);
                    }
                }
                Log2.logger.info("createMediaSource for %s", MediaItemUtils.describe(mediaItem));
                return new LazyMediaSource(this, mediaItem);
        }
    }
}
