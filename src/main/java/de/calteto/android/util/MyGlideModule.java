package de.calteto.android.util;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

/**
 * App Glide module; its only use is to keep Glide's disk cache in the
 * app's internal cache directory with a fixed maximum size.
 */
@GlideModule
public final class MyGlideModule extends AppGlideModule {

    // Disk cache max size is 50 MB
    private static final int DISK_CACHE_MAX_SIZE = 50 * 1024 * 1024;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 50 * 1024 * 1024 = 52,428,800 bytes in the internal cache directory, which the system
        // may clear under storage pressure.
        builder.setDiskCache(
                new InternalCacheDiskCacheFactory(context,DISK_CACHE_MAX_SIZE));
    }

    /**
     * Left empty so Glide's default components stay registered.
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
            @NonNull Registry registry) {
    }

}
