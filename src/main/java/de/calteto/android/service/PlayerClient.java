package de.calteto.android.service;

import android.content.Context;
import android.content.Intent;

import com.facebook.network.connectionclass.DeviceBandwidthSampler;
import com.squareup.otto.Bus;

import de.calteto.android.api.model.Station;
import de.calteto.android.api.model.StationState;
import de.calteto.android.event.PlayRequestEvent;

import rx.Observable;
import rx.internal.operators.OperatorOnBackpressureDrop;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public final class PlayerClient
{
    private static final String TAG = PlayerClient.class.getSimpleName();

    public      Observable<Intent> mPlayerStatus;
    public      Observable<Intent> mPlayerMetadata;
    /**
     * Seeded with a default so a new subscriber always receives a value immediately.
     */
    public final  BehaviorSubject<StationState> mStationStateSubject = BehaviorSubject.create(StationState.DEFAULT_STATUS);
    public final  BehaviorSubject<StationMetadata> mStationMetadata = BehaviorSubject.create(StationMetadata.DEFAULT_METADATA);
    public CompositeSubscription mServiceBroadcastSubscriptions;

    public final Bus mBus;
    public final Context mContext;

    public PlayerClient(Context context, Bus bus)
    {
        mContext = context;
        mBus = bus;

        // lift returns a new Observable that is discarded here, so these calls leave the subjects
        // as they are.
        mStationStateSubject.lift(OperatorOnBackpressureDrop.<StationState>instance());
        mStationMetadata.lift(OperatorOnBackpressureDrop.<StationMetadata>instance());
    }

    public final void enqueue(long stationId, long podcastEpisode)
    {
        PlayerService.sendEnqueueAction(mContext, stationId, podcastEpisode);
    }

    /**
     * Remote control metadata is only updated when a station object is given.
     */
    public final void play(long stationId, long podcastEpisode, Station station)
    {
        PlayerService.sendPlayAction(mContext, stationId, podcastEpisode);
        if (station != null)
        {
            PlayerService.sendChangeRemoteControlerMetadataAction(mContext, station);
        }
    }

    public final void play(long stationId, long podcastEpisode, String stationName, String stationLogo)
    {
        PlayerService.sendPlayAction(mContext, stationId, podcastEpisode);
        PlayerService.sendChangeRemoteControlerMetadataAction(mContext, stationName, stationLogo);
    }

    /**
     * Entry point to play non-podcast station via sequencer.<br/>
     * To play podcast via sequencer entry point is {@link #playViaSequencer(long, long)}
     *
     * @param stationId The station ID to be played
     * @param station   Station whose metadata is sent to the remote control, may be null
     */
    public final void playViaSequencer(long stationId, Station station)
    {
        // -1 marks the request as not a podcast episode.
        mBus.post(new PlayRequestEvent(stationId, -1));
        if (station != null)
        {
            PlayerService.sendChangeRemoteControlerMetadataAction(mContext, station);
        }
    }

    /**
     * Entry point to play a podcast episode via sequencer.<br/>
     * To play non-podcast via sequencer entry point is {@link #playViaSequencer(long, Station)}
     *
     * @param stationId The station ID to be played
     * @param podcastEpisode The podcast episode to be played
     */
    public final void playViaSequencer(long stationId, long podcastEpisode)
    {
        mBus.post(new PlayRequestEvent(stationId, podcastEpisode));
    }

    /**
     * Stops bandwidth sampling as well as playback.
     */
    public final void stop()
    {
        // Passes no extras to the stop action.
        PlayerService.sendStopAction(mContext, null);
        DeviceBandwidthSampler.getInstance().stopSampling();
    }
}
