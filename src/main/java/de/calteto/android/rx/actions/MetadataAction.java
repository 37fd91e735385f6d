/*
 * Turns metadata broadcast Intents into StationMetadata values and pushes them onto the
 * PlayerClient's metadata subject, so subscribers see the newest metadata.
 */
package de.calteto.android.rx.actions;

import android.content.Intent;
import android.os.Bundle;

import de.calteto.android.service.PlayerClient;
import de.calteto.android.service.StationMetadata;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

public final class MetadataAction implements Action1
{

    /**
     * Held weakly so this action does not keep the client alive; once the client is collected,
     * call does nothing.
     */
    WeakReference<PlayerClient> playerClientWeak;

    public MetadataAction(PlayerClient playerClient)
    {
        playerClientWeak = new WeakReference<>(playerClient);
    }

    @Override
    public final void call(Object intent)
    {
        // The cast throws ClassCastException if anything other than an Intent arrives.
        Intent incomingIntent = (Intent) intent;
        PlayerClient playerClient = playerClientWeak.get();
        if (playerClient != null)
        {
            Bundle extras = incomingIntent.getExtras();
            // Intents lacking either the station id or the raw metadata are silently dropped.
            if ((extras != null) && extras.containsKey("de.calteto.android.service.extra.STATION_ID")
                && extras.containsKey("de.calteto.android.service.extra.METADATA_RAW"))
            {
                long stationId = extras.getLong("de.calteto.android.service.extra.STATION_ID");
                // The episode extra is optional and defaults to -1 when absent.
                long podcastEpisode = extras.getLong("de.calteto.android.service.extra.PODCAST_EPISODE", -1);
                String rawMetadata = extras.getString("de.calteto.android.service.extra.METADATA_RAW");

                playerClient.mStationMetadata.onNext(new StationMetadata(stationId, podcastEpisode, rawMetadata));
            }
        }
    }

}
