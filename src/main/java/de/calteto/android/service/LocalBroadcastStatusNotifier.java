/*
 * Publishes player state changes and raw metadata as in-process broadcasts through
 * LocalBroadcastManager. Each notify method builds an Intent with its own action string and the
 * station id, episode and payload extras, then sends it. The action and extra keys are the ones
 * StationStateAction and MetadataAction read on the receiving side, so renaming any of them breaks
 * delivery.
 */
package de.calteto.android.service;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import de.calteto.android.player.PlayerState;

public final class LocalBroadcastStatusNotifier implements StatusNotifier
{
    private final LocalBroadcastManager mLocalBroadcastManager;

    public LocalBroadcastStatusNotifier(LocalBroadcastManager localBroadcastManager)
    {
        this.mLocalBroadcastManager = localBroadcastManager;
    }

    private void sendLocalBroadcastNotification(Intent intent)
    {
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public final void notifyStatus(long stationId, long podcastEpisode, PlayerState state, String msg)
    {
        // Receivers register for this action to get state events; metadata uses a separate action
        // so the two can be subscribed to independently.
        Intent intent = new Intent("de.calteto.android.service.filter.STATE_EVENTS");
        intent.putExtra("de.calteto.android.service.extra.STATION_ID", stationId);
        intent.putExtra("de.calteto.android.service.extra.PODCAST_EPISODE", podcastEpisode);
        // The enum is stored as a Serializable extra and must be read back with getSerializable.
        intent.putExtra("de.calteto.android.service.extra.STATE", state);
        intent.putExtra("de.calteto.android.service.extra.MSG", msg);
        sendLocalBroadcastNotification(intent);
    }

    @Override
    public final void notifyMetadata(long stationId, long podcastEpisode, String rawMetadata)
    {
        // Distinct action from state events, so a metadata receiver never sees state Intents.
        Intent intent = new Intent("de.calteto.android.service.filter.STATE_METADATA");
        intent.putExtra("de.calteto.android.service.extra.STATION_ID", stationId);
        intent.putExtra("de.calteto.android.service.extra.PODCAST_EPISODE", podcastEpisode);
        intent.putExtra("de.calteto.android.service.extra.METADATA_RAW", rawMetadata);
        sendLocalBroadcastNotification(intent);
    }
}
