/*
 * Media session callback that sends media button intents to the manager's static key handling,
 * using the manager's context.
 */
package de.calteto.android.service;

import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;

/**
 * Forwards media button events of the media session to the key event handling.
 *
 */
final class RemoteMediaControlManager$1
        extends MediaSessionCompat.Callback
{
    final RemoteMediaControlManager manager;

    RemoteMediaControlManager$1(RemoteMediaControlManager manager)
    {
        this.manager = manager;
    }

    @Override
    public boolean onMediaButtonEvent(Intent mediaButtonEvent)
    {
        // Intents with any other action are ignored.
        if (Intent.ACTION_MEDIA_BUTTON.equals(mediaButtonEvent.getAction()))
        {
            RemoteMediaControlManager.handleRemoteControlKeyEvents(manager.mContext, mediaButtonEvent);
        }
        // The result is false whether or not the event was forwarded.
        return false;
    }
}
