/*
 * Turns state broadcast Intents into StationState values and pushes them onto the PlayerClient's
 * state subject. These are the Intents that LocalBroadcastStatusNotifier.notifyStatus builds; the
 * message extra it adds is not read here.
 */
package de.calteto.android.rx.actions;

import android.content.Intent;
import android.os.Bundle;

import de.calteto.android.api.model.StationState;
import de.calteto.android.player.PlayerState;
import de.calteto.android.service.PlayerClient;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

public class StationStateAction implements Action1
{
    private static final String TAG = StationStateAction.class.getSimpleName();

    /**
     * Weak so a live subscription does not pin the client; after collection, incoming Intents are
     * ignored.
     */
    WeakReference<PlayerClient> playerClientWeak;

    public StationStateAction(PlayerClient playerClient)
    {
        playerClientWeak = new WeakReference<>(playerClient);
    }

    @Override
    public void call(Object intent)
    {
        Intent incomingIntent = (Intent) intent;
        PlayerClient playerClient = playerClientWeak.get();
        if (playerClient != null)
        {
            Bundle extras = incomingIntent.getExtras();
            // Both station id and state must be present, otherwise nothing is emitted.
            if ((extras != null) &&
                extras.containsKey("de.calteto.android.service.extra.STATION_ID") &&
                extras.containsKey("de.calteto.android.service.extra.STATE"))
            {
                long stationId = extras.getLong("de.calteto.android.service.extra.STATION_ID");
                // Absent episode becomes -1, as PlayerClient uses for non-podcast plays.
                long podcastEpisode = extras.getLong("de.calteto.android.service.extra.PODCAST_EPISODE", -1);
                // The state travels as a Serializable enum, so it is read back and cast; a null
                // stored value yields a null state.
                PlayerState playerState = (PlayerState) extras.getSerializable("de.calteto.android.service.extra.STATE");

                playerClient.mStationStateSubject.onNext(new StationState(stationId, podcastEpisode, playerState));
            }
        }
    }

}
