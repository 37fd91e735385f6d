/*
 * Glide target that receives a station logo as a bitmap and publishes it, with station name and
 * current title, as media session metadata. A new live bitmap is stored in the manager's shared
 * bitmap cache under its logo key as a weak reference. If loading fails, the manager's app icon is
 * published instead.
 */
package de.calteto.android.service;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.lang.ref.WeakReference;

/**
 * Loads the station logo and publishes it with the metadata to the media session.
 *
 */
final class RemoteMediaControlManager$2
        extends SimpleTarget<Bitmap>
{
    final RemoteMediaControlManager manager;
    final String logo;
    final String stationName;
    final String nowPlaying;

    RemoteMediaControlManager$2(RemoteMediaControlManager manager, String logo, String stationName, String nowPlaying)
    {
        // Asks Glide for a 100 by 100 pixel bitmap.
        super(100, 100);
        this.manager = manager;
        this.logo = logo;
        this.stationName = stationName;
        this.nowPlaying = nowPlaying;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation)
    {
        // The first live bitmap stored for a logo is kept; later loads for the same key leave that
        // entry alone. A recycled bitmap is never cached. The weak reference lets the bitmap be
        // collected.
        if (!manager.mBitmapCache.containsKey(logo) && !(bitmap.isRecycled()))
            manager.mBitmapCache.put(logo, new WeakReference<>(bitmap));

        if (!bitmap.isRecycled())
        {
            RemoteMediaControlManager.setMediaSessionMetadata(stationName, nowPlaying, bitmap);
        } else
        {
            Log.w(RemoteMediaControlManager.TAG, "Tried to use a recycled bitmap: " + logo + " now using a copy of it ");
            // Uses the bitmap cached earlier under the same logo key in place of the recycled one.
            Bitmap bm = manager.mBitmapCache.get(logo).get();
            RemoteMediaControlManager.setMediaSessionMetadata(stationName, nowPlaying, bm);
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable)
    {
        super.onLoadFailed(e, errorDrawable);
        // The app icon decoded in the manager's constructor stands in for the logo.
        RemoteMediaControlManager.setMediaSessionMetadata(stationName, nowPlaying, manager.appIcon);
    }
}
