/*
 * Bundles many unrelated callback and helper roles into one class, where the constructor decides
 * what `delegate` holds and most methods cast it to the one type they need. Calling a method whose
 * cast does not match the stored object fails with a ClassCastException. The roles include lock
 * forwarding, install-referrer forwarding, canvas clip, translate and scale on a DrawHost, a video
 * thumbnail query, resuming a continuation from an API call, image memory-cache lookup and key
 * creation, a reflective window layout listener, and bottom-sheet inset handling. `delegate` is
 * the only shared state, and only `getOrCreateMap` replaces it after construction.
 */
package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.View
import androidx.media3.ui.PlayerView
import com.adjust.sdk.GooglePlayInstallReferrerDetails
import com.adjust.sdk.InstallReferrerReadListener
import com.adjust.sdk.OnGooglePlayInstallReferrerReadListener
import com.adjust.sdk.ReferrerDetails
import com.google.android.material.bottomsheet.BottomSheetBehavior
import de.calteto.android.data.remote.api.GrzApi
import de.calteto.android.player.media.MediaService
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.reflect.KClass
import retrofit2.HttpException

/**
 * Delegate whose behaviour is selected by [type]; [delegate] holds the wrapped object.
 */
open class TaggedDelegate :
    SnapshotFactory,
    InstallReferrerReadListener,
    InstanceProvider,
    PairFunction,
    InsetsListener,
    KindLookup,
    TrackingEvent,
    MediaThumbnailQuery,
    FlagListener,
    ApiCallback,
    Lockable,
    ScrollListener {

    /**
     * Tag fixed by the constructor; only `get()` switches on it (5, 14, 19), and the other methods
     * ignore it and rely on what `delegate` holds.
     */
    val type: Byte
    /**
     * Contents depend on the constructor used, and it stays null after the `(type, marker)`
     * constructor until `getOrCreateMap` fills it.
     */
    var delegate: Any? = null

    /**
     * Tag 3 picks a transaction bridge by platform level (API 26 and up versus older), tag 13
     * starts an empty HashSet, and any other tag starts an empty HashMap; for example, tag 7
     * yields a HashMap.
     */
    constructor(type: Byte) {
        this.type = type
        delegate = when (type.toInt()) {
            3 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) TransactionBridgeApi26(this) else TransactionBridgeApi21(this)
            13 -> HashSet<Any?>()
            else -> HashMap<Any?, Any?>()
        }
    }

    /**
     * Stores the given object as is, with no check that it matches what the tag's methods will
     * cast it to.
     */
    constructor(type: Byte, delegateObj: Any?) {
        this.type = type
        delegate = delegateObj
    }

    /**
     * `marker` is not read; `delegate` keeps its null default, which `getOrCreateMap` treats as
     * "create on first use".
     */
    constructor(type: Byte, marker: Boolean) {
        this.type = type
    }

    /**
     * Tag 0; on API 26 (O) or newer the Api26 connection is built, otherwise the base one, both
     * with the same four arguments.
     */
    constructor(context: Context, serviceComponent: ComponentName, callback: BrowserConnectionCallback, rootHints: Bundle?) {
        this.type = 0
        delegate = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            BrowserConnectionApi26(context, serviceComponent, callback, rootHints)
        } else {
            BrowserConnectionBase(context, serviceComponent, callback, rootHints)
        }
    }

    /**
     * Tag 28; `support` is not kept, and the image loader is what `getCachedValue` and
     * `createCacheKey` cast `delegate` to.
     */
    constructor(imageLoader: ImageLoaderCore, support: RequestSupport) {
        this.type = 28
        delegate = imageLoader
    }

    /**
     * Tag 12; `addWindowLayoutListener` loads `java.util.function.Consumer` through this loader.
     */
    constructor(classLoader: ClassLoader) {
        this.type = 12
        delegate = classLoader
    }

    /**
     * Tag 5; only `source` is kept, and `get()` later reads its nested text to build client info.
     * The other arguments are not stored.
     */
    constructor(module: ClientModule, source: ConfigSource, settings: ClientSettings, options: ClientOptions) {
        this.type = 5
        delegate = source
    }

    /**
     * Tag 14; `get()` calls this provider and wraps its result.
     */
    constructor(module: RepositoryModule, apiProvider: InstanceProvider) {
        this.type = 14
        delegate = apiProvider
    }

    /**
     * Tag 6; held through a WeakReference so this object does not keep the owner reachable.
     */
    constructor(owner: TrackedOwner) {
        this.type = 6
        delegate = WeakReference(owner)
    }

    /**
     * Ignores `any1` and maps only `any2` through the delegate ValueMapper.
     */
    override fun applyFunction(any1: Any?, any2: Any?): Any? {
        val dispatcher = delegate as ValueMapper
        return dispatcher.apply(any2)
    }

    /**
     * Passes the flag on to the list view's state with a null first argument.
     */
    override fun setFlag(isExpanded: Boolean) {
        val host = (delegate as ScrollingListView).state
        host.update(null, isExpanded)
    }

    /**
     * With no scroll listener set, the safe call makes this a no-op.
     */
    override fun onScrollChanged(position: Int, isScrolling: Boolean) {
        val scrollListener = (delegate as ScrollingListView).scrollListener
        scrollListener?.onScrollChanged(position, isScrolling)
    }

    companion object {
        /**
         * Shared instance tagged 1.
         */
        @JvmField
        val INSTANCE_TAG = TaggedValue(1.toByte())

        /**
         * Single `_data` column read by `query`, which yields the thumbnail file path column.
         */
        @JvmField
        val THUMBNAIL_PROJECTION = arrayOf("_data")

        /** Clips the canvas to (0, 0, right, bottom); bits 4 and 8 of [mask] take the full width or height instead. */
        @JvmStatic
        fun clipToSize(target: TaggedDelegate, right: Float, bottom: Float, mask: Int) {
            // `packedSize()` holds the width's float bits in the high 32 bits and the height's in
            // the low 32 bits, and both helpers below unpack it that way.
            val host = target.delegate as DrawHost
            // Example: mask 12 sets bits 4 and 8, so the clip ignores `right` and `bottom` and
            // covers the whole packed width and height; mask 0 uses the arguments.
            val clipRight = if ((mask and 4) != 0) Float.fromBits((host.packedSize() shr 32).toInt()) else right
            val clipBottom = if ((mask and 8) != 0) Float.fromBits((host.packedSize() and 0xffffffffL).toInt()) else bottom
            host.canvas().clipRect(0.0f, 0.0f, clipRight, clipBottom, 1)
        }

        @JvmStatic
        fun ofInstance(instance: Any?): TaggedDelegate? {
            if (instance != null) {
                return TaggedDelegate(23.toByte(), instance)
            }
            // For a null instance the message goes to `Checks.failNull`, and null is returned if
            // that call comes back.
            Checks.failNull("instance cannot be null")
            return null
        }
    }

    override fun get(): Any? {
        // Tags 5, 14 and 19 build or check a value; every other tag returns `delegate` itself.
        when (type.toInt()) {
            // Builds client info from the source's text plus fixed constants; the cast chain
            // throws if the source is not a RequestSupport holding a String.
            5 -> return ClientModule.provideClientInfo(
                ((delegate as ConfigSource).source as RequestSupport).text as String,
                101030,
                "5.19.0.4-app", true
            )
            14 -> {
                // A new GrzDataSource is built on each call around whatever the provider returns,
                // so callers get no shared instance from here.
                val api = (delegate as InstanceProvider).get() as GrzApi
                return GrzDataSource(api)
            }
            19 -> {
                // Unwraps the service, runs the provision check on it, and returns the same
                // object.
                val service = (delegate as WrappedSource).wrapped as WrappedService
                ProvisionChecks.checkProvided(service)
                return service
            }
            else -> return delegate
        }
    }

    /**
     * Exposes the delegate as the tracking event's payload; the event type is fixed in
     * `getEventType`.
     */
    override fun getData(): EventData {
        return delegate as EventData
    }

    /**
     * Forwards the failure message unchanged to the wrapped listener.
     */
    override fun onFail(message: String?) {
        (delegate as OnGooglePlayInstallReferrerReadListener).onFail(message)
    }

    /**
     * Wraps the details for the Google Play listener; the `source` argument is dropped.
     */
    override fun onInstallReferrerRead(installReferrerDetails: ReferrerDetails?, source: String?) {
        (delegate as OnGooglePlayInstallReferrerReadListener).onInstallReferrerRead(GooglePlayInstallReferrerDetails(installReferrerDetails))
    }

    /**
     * Takes the video id from the URI's last path segment, e.g. `.../video/media/42` gives "42",
     * and looks up that video's thumbnail rows in external storage; the caller owns and must close
     * the returned Cursor.
     */
    override fun query(uri: Uri): Cursor? {
        val selectionArgs = arrayOf(uri.lastPathSegment)
        return (delegate as ContentResolver)
            .query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, THUMBNAIL_PROJECTION, "kind = 1 AND video_id = ?", selectionArgs, null)
    }

    /**
     * Shrinks the packed size by the insets and moves the origin to (left, top); e.g. size 100x50
     * with insets 10, 5, 10, 5 becomes 80x40 and translates by (10, 5).
     */
    fun setSizeDelta(aLeft: Float, aTop: Float, aRight: Float, aBottom: Float) {
        val breadthImpl = delegate as DrawHost
        val layoutDirection = breadthImpl.canvas()
        val widthDelta = Float.fromBits((breadthImpl.packedSize() shr 32).toInt()) - (aRight + aLeft)
        val heightDelta = Float.fromBits((breadthImpl.packedSize() and 0xffffffffL).toInt()) - (aBottom + aTop)
        val widthBits = widthDelta.toRawBits().toLong()
        // Width in the high 32 bits, height in the low 32 bits
        val packed = (heightDelta.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
        // `!(x >= 0)` is also true for NaN, so a NaN width or height is reported too;
        // `setPackedSize` runs afterwards either way.
        if (!(Float.fromBits((packed shr 32).toInt()) >= 0.0f)
            || !(Float.fromBits((packed and 0xffffffffL).toInt()) >= 0.0f)
        ) {
            ArgumentErrors.report("Width and height must be greater than or equal to zero")
        }
        breadthImpl.setPackedSize(packed)
        layoutDirection.translate(aLeft, aTop)
    }

    /**
     * A request of 5 returns the shared fixed handler and leaves `delegate` untouched. Any other
     * size lazily creates a tag-10 TaggedKindHandler, stores it in `delegate`, and returns that
     * same handler on later calls. The cast requires `delegate` to be null or already such a
     * handler.
     */
    override fun getOrCreateMap(mapSize: Int): KindHandler {
        if (mapSize == 5) {
            return FixedKindHandler.instance
        }
        var handler = delegate as TaggedKindHandler?
        if (handler == null) {
            handler = TaggedKindHandler(10.toByte())
            delegate = handler
        }
        return handler
    }

    /** Scales by ([translateX], [translateY]) around the pivot packed into [duration]. */
    fun translateBy(translateX: Float, translateY: Float, duration: Long) {
        val layoutDirection = (delegate as DrawHost).canvas()
        // `duration` carries the pivot as two packed float bit patterns, x in the high 32 bits and
        // y in the low 32 bits.
        val pivotXBits = (duration shr 32).toInt()
        val pivotX = Float.fromBits(pivotXBits)
        val pivotYBits = (duration and 0xffffffffL).toInt()
        // Moving to the pivot, scaling, then moving back scales around the pivot; e.g. pivot (50,
        // 20) with factors 2 and 2 keeps (50, 20) fixed and sends (60, 20) to (70, 20).
        layoutDirection.translate(pivotX, Float.fromBits(pivotYBits))
        layoutDirection.scale(translateX, translateY)
        layoutDirection.translate(-Float.fromBits(pivotXBits), -Float.fromBits(pivotYBits))
    }

    /**
     * Shifts the canvas of the delegate DrawHost by the given offsets, with no size change.
     */
    fun setTranslation(translateX: Float, translateY: Float) {
        (delegate as DrawHost).canvas().translate(translateX, translateY)
    }

    /**
     * Forwards to the ReentrantLock, so calls nest per thread and each `lock` needs a matching
     * `unlock` from the same thread.
     */
    override fun lock() {
        (delegate as ReentrantLock).lock()
    }

    /**
     * Throws IllegalMonitorStateException if the calling thread does not hold the lock.
     */
    override fun unlock() {
        (delegate as ReentrantLock).unlock()
    }

    fun findFirstOrNull(index1: Int): NodeInfo? {
        return null
    }

    fun findSecondOrNull(index2: Int): NodeInfo? {
        return null
    }

    /**
     * Reads seven fields from the bundle and casts each one, in the order the Snapshot constructor
     * takes them; a field of the wrong type throws ClassCastException here.
     */
    override fun createSnapshot(): Any {
        val observer = delegate as ComponentBundle
        return Snapshot(
            observer.firstStore as SourceStore,
            observer.secondStore as SourceStore,
            observer.thirdStore as SourceStore,
            observer.fourthStore as SourceStore,
            observer.firstScheduler as WorkScheduler,
            observer.secondScheduler as WorkScheduler,
            observer.settings as AppSettings
        )
    }

    /**
     * Fixed event type, whatever `delegate` holds.
     */
    override fun getEventType(): EventType {
        return EventType.IN_APP_PAGE_ACTION
    }

    /**
     * Resumes the pending continuation exactly once for each response. A successful status with a
     * body gives success, a successful status with a null body gives a KotlinNullPointerException
     * naming the called service and method, and any other status gives an HttpException.
     */
    override fun onResponse(call: ApiCall, response: ApiResponse) {
        val cont = this.delegate as PendingContinuation
        if (response.raw.isSuccessful) {
            val body = response.body
            if (body == null) {
                val request = call.request()
                val invocationType = CallInvocation::class
                // The invocation is read from the request's tags, and `!!` throws if the request
                // carries no such tag.
                val invocation = invocationType.java.cast(request.tags.lookup(invocationType))!!
                val service = invocation.service
                val method = invocation.method
                val e = KotlinNullPointerException(
                    "Response from " + service.name + "." + method.name +
                        " was null but response body type was declared as non-null"
                )
                cont.resumeWith(Result.failure(e))
                return
            }
            cont.resumeWith(Result.success(body))
            return
        }
        val e = HttpException(response)
        cont.resumeWith(Result.failure(e))
    }

    /**
     * Transport or conversion failures go straight to the continuation as failures.
     */
    override fun onFailure(call: ApiCall, t: Throwable) {
        val cont = this.delegate as PendingContinuation
        cont.resumeWith(Result.failure(t))
    }

    fun onNavigationEvent(navigationCmd: Int, args: NodeInfo?, deepLink: String?, toplink: Bundle?) {
        // Do nothing
    }

    /** Returns the memory cache entry for [key] if it still fits the requested size and precision. */
    fun getCachedValue(request: LoadRequest, key: CacheKey, size: TargetSize, scale: ScaleMode): CacheValue? {
        // Nothing is read when the memory policy disables reads; the method then returns null.
        val policy = request.memoryPolicy
        val precision = request.precision
        if (policy.readEnabled) {
            val store = (delegate as ImageLoaderCore).memoryStore()
            val isSampledDefault = false
            val value: CacheValue?
            if (store != null) {
                value = synchronized(store.lock) {
                    // The strong LRU cache is checked first, under the store lock, and its entry
                    // is copied into a CacheValue.
                    val strongEntry = ((store.strongCache.lruMap as LruMap).entries as LinkedHashMap<Any?, Any?>)[key] as StrongEntry?
                    var found: CacheValue? = if (strongEntry != null) CacheValue(strongEntry.image, strongEntry.extras) else null
                    if (found == null) {
                        val weakCache = store.weakCache
                        // On a strong miss, the weak entries for the key are scanned for the first
                        // one whose image has not been collected.
                        val entries = (weakCache.entries as LinkedHashMap<Any?, Any?>)[key] as ArrayList<*>?
                        if (entries != null) {
                            val count = entries.size
                            var index = 0
                            while (true) {
                                if (index >= count) {
                                    found = null
                                    break
                                }
                                val weakEntry = entries[index] as WeakEntry
                                val image = weakEntry.imageRef.get() as CachedImage?
                                found = if (image != null) CacheValue(image, weakEntry.extras) else null
                                if (found != null) {
                                    break
                                }
                                index++
                            }
                            // Cleared weak references are pruned after every scan, hit or miss.
                            weakCache.cleanUp()
                        } else {
                            found = null
                        }
                    }
                    // Non-shareable images are dropped from both caches
                    val current = found
                    if (current != null && !current.image.isShareable()) {
                        synchronized(store.lock) {
                            val lruMap = store.strongCache.lruMap as LruMap
                            val removed = (lruMap.entries as LinkedHashMap<Any?, Any?>).remove(key)
                            if (removed != null) {
                                // The LRU's tracked size is reduced by the removed entry's size
                                // before the removal callback runs, so its size accounting stays
                                // in step with the map.
                                lruMap.trackedSize = lruMap.currentSize() - lruMap.sizeOf(key, removed)
                                lruMap.entryRemoved(key, removed, null)
                            }
                            (store.weakCache.entries as LinkedHashMap<Any?, Any?>).remove(key)
                        }
                    }
                    found
                }
            } else {
                value = null
            }
            // A hit is returned only if it passes the config, size and precision checks below;
            // every rejection returns null.
            if (value != null) {
                val image = value.image
                val bitmapImage: BitmapImage? = if (image is BitmapImage) image else null
                val configAllowed: Boolean
                if (bitmapImage == null) {
                    configAllowed = true
                } else {
                    val config = bitmapImage.bitmap.config
                    // A bitmap with no known config is judged as ARGB_8888.
                    configAllowed = RequestSupport.isConfigAllowed(request, config ?: Bitmap.Config.ARGB_8888)
                }
                if (configAllowed) {
                    // Keys built with a "coil#size" extra by `createCacheKey` must match the
                    // requested size's string exactly; no scaling tolerance applies.
                    val cachedSize = key.extras["coil#size"] as String?
                    if (cachedSize != null) {
                        if (cachedSize != size.toString()) {
                            return null
                        }
                    } else {
                        val sampledFlag = value.extras["coil#is_sampled"]
                        val isSampled: Boolean? = if (sampledFlag is Boolean) sampledFlag else null
                        // The size check runs when the entry is flagged as sampled, or when a
                        // concrete size is requested with a precision other than INEXACT.
                        if ((isSampled ?: isSampledDefault) || size != TargetSize.ORIGINAL && precision != PrecisionMode.INEXACT) {
                            val width = image.width
                            val height = image.height
                            val maxSize: TargetSize = if (image is BitmapImage) {
                                ExtraLookup.ofRequest(request, ExtraKeys.maxSizeKey) as TargetSize
                            } else {
                                TargetSize.ORIGINAL
                            }
                            val requestedWidth = size.width
                            // A non-pixel dimension counts as unbounded (Int.MAX_VALUE), and each
                            // target is further capped by the request's max size.
                            val widthLimit = if (requestedWidth is PixelDimension) requestedWidth.px else Int.MAX_VALUE
                            val maxWidth = maxSize.width
                            val targetWidth = Math.min(widthLimit, if (maxWidth is PixelDimension) maxWidth.px else Int.MAX_VALUE)
                            val requestedHeight = size.height
                            val heightLimit = if (requestedHeight is PixelDimension) requestedHeight.px else Int.MAX_VALUE
                            val maxHeight = maxSize.height
                            val targetHeight = Math.min(heightLimit, if (maxHeight is PixelDimension) maxHeight.px else Int.MAX_VALUE)
                            var multiplier = targetWidth.toDouble() / width
                            val heightMultiplier = targetHeight.toDouble() / height
                            // If either target is unbounded, FIT's ordinal is used instead of the
                            // requested scale. Ordinal 0 keeps the larger of the two multipliers
                            // and ordinal 1 the smaller. Example: image 200x100, target 100x100
                            // gives 0.5 and 1.0; ordinal 0 yields difference 0, ordinal 1 yields
                            // difference 100 with multiplier 0.5.
                            val ordinal = (if (targetWidth != Int.MAX_VALUE && targetHeight != Int.MAX_VALUE) scale else ScaleMode.FIT)
                                .ordinal
                            val difference: Int
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    BranchErrors.noMatch()
                                    return null
                                }
                                if (multiplier < heightMultiplier) {
                                    difference = Math.abs(targetWidth - width)
                                } else {
                                    difference = Math.abs(targetHeight - height)
                                    multiplier = heightMultiplier
                                }
                            } else if (multiplier > heightMultiplier) {
                                difference = Math.abs(targetWidth - width)
                            } else {
                                difference = Math.abs(targetHeight - height)
                                multiplier = heightMultiplier
                            }
                            // A mismatch of at most 1 px is accepted. Beyond that, precision
                            // ordinal 0 needs a multiplier of exactly 1.0 and ordinal 1 accepts
                            // any multiplier up to 1.0. In the example, ordinal 1 with 0.5 returns
                            // the value.
                            if (difference > 1) {
                                val precisionOrdinal = precision.ordinal
                                if (precisionOrdinal != 0) {
                                    if (precisionOrdinal != 1) {
                                        BranchErrors.noMatch()
                                        return null
                                    }
                                    if (!(multiplier <= 1.0)) {
                                        return null
                                    }
                                } else if (multiplier != 1.0) {
                                    return null
                                }
                            }
                        }
                    }
                    return value
                }
            }
        }
        return null
    }

    /** Builds the memory cache key from the first keyer that accepts [data]. */
    fun createCacheKey(request: LoadRequest, data: Any, options: LoadOptions, hints: CacheHints): CacheKey? {
        // A DISABLED policy skips key creation entirely and returns null.
        val policy = request.memoryPolicy
        val extras = request.keyExtras
        if (policy != CachePolicySetting.DISABLED) {
            val keyers = (delegate as ImageLoaderCore).components.keyers
            val count = keyers.size
            var index = 0
            var key: String? = null
            // Keyers are tried in registration order; the first one whose type accepts `data` and
            // that yields a non-null key wins, and non-null keys from later keyers are never
            // computed.
            while (true) {
                if (index >= count) {
                    key = null
                    break
                }
                val entry = keyers[index] as KeyerEntry
                val keyer = entry.keyer as Keyer
                if ((entry.type as KClass<*>).isInstance(data)) {
                    key = when (keyer.kind) {
                        // For `android.resource` URIs the key appends the night-mode bits of
                        // uiMode, so light and dark variants are cached separately; other schemes
                        // give no key.
                        0 -> {
                            val uri = data as ResourceUri
                            if (uri.scheme == "android.resource") {
                                val configuration = options.context.resources.configuration
                                val configs = BitmapConfigs.all
                                val nightMode = configuration.uiMode and 0x30
                                "$uri:$nightMode"
                            } else {
                                null
                            }
                        }
                        1 -> {
                            val uri = data as ResourceUri
                            val scheme = uri.scheme
                            // Only file or scheme-less URIs with a path qualify. Assets and
                            // requests whose last-modified option is false get no key, and the
                            // rest are keyed as `uri-lastModified`, so a changed file misses the
                            // old entry.
                            if (scheme != null && scheme != "file" || uri.path == null) {
                                null
                            } else {
                                val configs = BitmapConfigs.all
                                if (uri.scheme == "file" && ListOps.headOrNull(UriParts.pathSegments(uri)) == "android_asset" ||
                                    !(ExtraLookup.ofOptions(options, ExtraKeys.lastModifiedKey) as Boolean)
                                ) {
                                    null
                                } else {
                                    val filePath = UriParts.filePath(uri)
                                    if (filePath != null) {
                                        val fileSystem = options.fileSystem
                                        val separator = PathConstants.separator
                                        val lastModified = fileSystem.metadata(PathParser.parse(filePath)).lastModifiedMillis as Long?
                                        "$uri-$lastModified"
                                    } else {
                                        null
                                    }
                                }
                            }
                        }
                        else -> (data as ResourceUri).raw
                    }
                    if (key != null) {
                        break
                    }
                }
                index++
            }
            if (key == null) {
                return null
            }
            // When the request's list extra is non-empty, the size is copied into a new extras map
            // under "coil#size", which `getCachedValue` later compares exactly; the request's own
            // extras are left unchanged.
            if (!(ExtraLookup.ofRequest(request, ExtraKeys.listKey) as List<*>).isEmpty()) {
                val map = LinkedHashMap(extras)
                map["coil#size"] = options.size.toString()
                return CacheKey(key, map)
            }
            return CacheKey(key, extras)
        }
        return null
    }

    /** Registers a proxied java.util.function.Consumer as window layout listener on [window] via reflection. */
    fun addWindowLayoutListener(window: Any, type: KClass<*>, activity: Activity, consumer: LayoutConsumer): ListenerSubscription {
        val args = arrayOfNulls<Any>(2)
        args[0] = activity
        val handler = ConsumerInvocationHandler(type, consumer)
        val parameterTypes = arrayOfNulls<Class<*>>(2)
        parameterTypes[0] = Activity::class.java
        val interfaces = arrayOfNulls<Class<*>>(1)
        val classLoader = delegate as ClassLoader
        // The Consumer interface is loaded through the delegate ClassLoader so the proxy
        // implements the same Consumer type the window's methods expect.
        interfaces[0] = classLoader.loadClass("java.util.function.Consumer")
        val proxy = Proxy.newProxyInstance(classLoader, interfaces, handler)
        val windowClass = window.javaClass
        parameterTypes[1] = classLoader.loadClass("java.util.function.Consumer")
        args[1] = proxy
        // Registers the proxy for `activity` on the window; calls reach the handler, which passes
        // them to `consumer`.
        windowClass.getMethod("addWindowLayoutInfoListener", *parameterTypes).invoke(window, *args)
        val removeClass = window.javaClass
        val consumerClass = classLoader.loadClass("java.util.function.Consumer")
        // The remove method is looked up now, and the subscription keeps it with the window and
        // the same proxy so the exact registered listener can be removed later.
        val removeMethod = removeClass.getMethod("removeWindowLayoutInfoListener", consumerClass)
        return ListenerSubscription(removeMethod, window, proxy)
    }

    /**
     * Only an attached view (one with a parent) is set to GONE, but the callback is notified with
     * 0 in every case.
     */
    fun hideView(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (delegate as VisibilityCallback).notifyHidden(0)
    }

    fun handleCommand(tabCount: Int, requestedATDB: Int, atds: Bundle?): Boolean {
        return false
    }

    /**
     * Replaces the previous edge-to-edge callback in the behavior's callback list with one built
     * for these insets. It binds that callback to the dialog's window, and the `contains` check
     * keeps it from being added twice. The insets are returned unchanged, so nothing is consumed
     * here.
     */
    override fun onApplyInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val dialog = delegate as SheetDialog
        val previous = dialog.edgeToEdgeCallback
        if (previous != null) {
            dialog.behavior.a0.remove(previous)
        }
        val callback = InsetsSheetCallback(dialog.sheetView, insets)
        dialog.edgeToEdgeCallback = callback
        callback.setWindow(dialog.window)
        val behavior: BottomSheetBehavior<*> = dialog.behavior
        val added = dialog.edgeToEdgeCallback
        val callbacks = behavior.a0
        if (!callbacks.contains(added)) {
            callbacks.add(added)
        }
        return insets
    }
}
