/*
 * Declares two GIF decoding option keys, each made by CacheKey3.of from a default and a name
 * string: the decode format, and an animation flag defaulting to false.
 */
package unnamed;

public abstract class GifOptions {
    public static final CacheKey3 decodeFormat;
    public static final CacheKey3 disableAnimation;

    static {
        decodeFormat = CacheKey3.of(Defaults3.defaultFormat, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
        disableAnimation = CacheKey3.of(Boolean.valueOf(false), "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
    }
}
