/*
 * Immutable bundle of default image-request settings: a file system, three execution contexts,
 * memory, disk and network cache policies, placeholder, error and fallback factories, a size
 * resolver, scale, precision and extras. DEFAULT holds the stock values assembled in the static
 * block. equals, hashCode and toString cover all fourteen fields in constructor order.
 */
package unnamed;

public final class ImageLoaderDefaults {
    /**
     * Shared instance, built once when the class loads.
     */
    public static final ImageLoaderDefaults DEFAULT;
    public final rr3 fileSystem;
    public final a32 interceptorContext;
    public final a32 fetcherContext;
    public final a32 decoderContext;
    public final k11 memoryCachePolicy;
    public final k11 diskCachePolicy;
    public final k11 networkCachePolicy;
    public final v84 placeholderFactory;
    public final v84 errorFactory;
    public final v84 fallbackFactory;
    public final t1a sizeResolver;
    public final lh9 scale;
    public final xb8 precision;
    public final vo3 extras;

    static {
        // This ya9.i0 value serves as all three image factories.
        ya9 empty = ya9.i0;
        ih5 fileSystemDefault = rr3.a;
        em2 mainDispatcher = ky2.a;
        tk2 ioDispatcher = tk2.c;
        iu8 defaultSizeResolver = t1a.z;
        xb8 exact = xb8.EXACT;
        vo3 emptyExtras = vo3.b;

        // The interceptor context is o93.a while the fetcher and decoder both get tk2.c. All three
        // cache policies are ENABLED, scale is FIT and precision is EXACT.
        DEFAULT = new ImageLoaderDefaults(
            fileSystemDefault,
            o93.a,
            ioDispatcher,
            ioDispatcher,
            k11.ENABLED,
            k11.ENABLED,
            k11.ENABLED,
            empty,
            empty,
            empty,
            defaultSizeResolver,
            lh9.FIT,
            exact,
            emptyExtras
        );
    }

    /**
     * Stores every argument as given, with no validation, so any non-null requirement falls on the
     * caller.
     */
    public ImageLoaderDefaults(rr3 fileSystem, a32 interceptorContext, a32 fetcherContext, a32 decoderContext,
                               k11 memoryCachePolicy, k11 diskCachePolicy, k11 networkCachePolicy,
                               v84 placeholderFactory, v84 errorFactory, v84 fallbackFactory,
                               t1a sizeResolver, lh9 scale, xb8 precision, vo3 extras) {
        this.fileSystem = fileSystem;
        this.interceptorContext = interceptorContext;
        this.fetcherContext = fetcherContext;
        this.decoderContext = decoderContext;
        this.memoryCachePolicy = memoryCachePolicy;
        this.diskCachePolicy = diskCachePolicy;
        this.networkCachePolicy = networkCachePolicy;
        this.placeholderFactory = placeholderFactory;
        this.errorFactory = errorFactory;
        this.fallbackFactory = fallbackFactory;
        this.sizeResolver = sizeResolver;
        this.scale = scale;
        this.precision = precision;
        this.extras = extras;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageLoaderDefaults)) {
            return false;
        }
        ImageLoaderDefaults imageLoaderDefaults = (ImageLoaderDefaults) obj;
        // The enum-typed fields (the three cache policies, scale and precision) are compared by
        // identity, and every other field goes through v55.d.
        return v55.d(this.fileSystem, imageLoaderDefaults.fileSystem) && v55.d(this.interceptorContext, imageLoaderDefaults.interceptorContext) && v55.d(this.fetcherContext, imageLoaderDefaults.fetcherContext) && v55.d(this.decoderContext, imageLoaderDefaults.decoderContext) && this.memoryCachePolicy == imageLoaderDefaults.memoryCachePolicy && this.diskCachePolicy == imageLoaderDefaults.diskCachePolicy && this.networkCachePolicy == imageLoaderDefaults.networkCachePolicy && v55.d(this.placeholderFactory, imageLoaderDefaults.placeholderFactory) && v55.d(this.errorFactory, imageLoaderDefaults.errorFactory) && v55.d(this.fallbackFactory, imageLoaderDefaults.fallbackFactory) && v55.d(this.sizeResolver, imageLoaderDefaults.sizeResolver) && this.scale == imageLoaderDefaults.scale && this.precision == imageLoaderDefaults.precision && v55.d(this.extras, imageLoaderDefaults.extras);
    }

    public final int hashCode() {
        // Folds the fields in constructor order with a multiplier of 31 at each step. extras
        // contributes the hash of extras.a rather than its own. Every field must be non-null here,
        // or a NullPointerException is thrown.
        return this.extras.a.hashCode() + ((this.precision.hashCode() + ((this.scale.hashCode() + ((this.sizeResolver.hashCode() + ((this.fallbackFactory.hashCode() + ((this.errorFactory.hashCode() + ((this.placeholderFactory.hashCode() + ((this.networkCachePolicy.hashCode() + ((this.diskCachePolicy.hashCode() + ((this.memoryCachePolicy.hashCode() + ((this.decoderContext.hashCode() + ((this.fetcherContext.hashCode() + ((this.interceptorContext.hashCode() + (this.fileSystem.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        // The label reads Defaults, and the three contexts are printed as interceptor, fetcher and
        // decoder coroutine contexts.
        return "Defaults(fileSystem=" + this.fileSystem + ", interceptorCoroutineContext=" + this.interceptorContext + ", fetcherCoroutineContext=" + this.fetcherContext + ", decoderCoroutineContext=" + this.decoderContext + ", memoryCachePolicy=" + this.memoryCachePolicy + ", diskCachePolicy=" + this.diskCachePolicy + ", networkCachePolicy=" + this.networkCachePolicy + ", placeholderFactory=" + this.placeholderFactory + ", errorFactory=" + this.errorFactory + ", fallbackFactory=" + this.fallbackFactory + ", sizeResolver=" + this.sizeResolver + ", scale=" + this.scale + ", precision=" + this.precision + ", extras=" + this.extras + ")";
    }
}
