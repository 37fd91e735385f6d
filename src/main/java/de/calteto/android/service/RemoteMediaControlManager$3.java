/*
 * Glide target that receives a station logo as a bitmap and publishes it, with station name and
 * current title, to the remote control client. It shares the logo cache rules of the media session
 * target: only the first live bitmap per logo key is stored, as a weak reference. On a failed load
 * the manager's app icon is published instead.
 */
package de.calteto.android.service;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.lang.ref.WeakReference;

/**
 * Loads the station logo and publishes it with the metadata to the remote control client.
 *
 */
final class RemoteMediaControlManager$3
        extends SimpleTarget<Bitmap>
{
    final RemoteMediaControlManager manager;
    final String logo;
    final String stationName;
    final String nowPlaying;

    RemoteMediaControlManager$3(RemoteMediaControlManager manager, String logo, String stationName, String nowPlaying)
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

        // A recycled bitmap is never cached, and an existing entry for the key is not replaced.
        if (!manager.mBitmapCache.containsKey(logo) && !(bitmap.isRecycled()))
            manager.mBitmapCache.put(logo, new WeakReference<>(bitmap));

        if (!bitmap.isRecycled())
        {
            RemoteMediaControlManager.setRemoteControlClientMetadata(stationName, nowPlaying, bitmap);
        } else
        {
            Log.w(RemoteMediaControlManager.TAG, "Tried to use a recycled bitmap: " + logo + " now using a copy of it ");
            // Uses the bitmap cached earlier under the same logo key in place of the recycled one.
            Bitmap bm = manager.mBitmapCache.get(logo).get();
            RemoteMediaControlManager.setRemoteControlClientMetadata(stationName, nowPlaying, bm);
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable)
    {
        super.onLoadFailed(e, errorDrawable);
        // The app icon decoded in the manager's constructor stands in for the logo.
        RemoteMediaControlManager.setRemoteControlClientMetadata(stationName, nowPlaying, manager.appIcon);
    }
}
