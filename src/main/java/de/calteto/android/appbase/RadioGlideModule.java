/*
 * Sets Glide's log level to errors only when the image loader is configured, so lower-priority
 * image-loading messages are not logged.
 */
package de.calteto.android.appbase;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.GlideBuilder;

import imageloading.ImageLoadingModule;

public class RadioGlideModule extends ImageLoadingModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setLogLevel(Log.ERROR);
    }
}
