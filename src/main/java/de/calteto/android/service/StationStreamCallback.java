/*
 * Receives the preferred stream from the station Rx chain and calls startPlayingImpl directly on
 * the subscribing thread. It passes episode -1 so the playable counts as a station, no initial
 * title, and mCurrentDStation's name and subdomain.
 */
package de.calteto.android.service;

import de.calteto.android.player.PlayableStream;

import rx.functions.Action1;

final class StationStreamCallback implements Action1 {
    final PlayerService service;
    final long stationId;
    final boolean startPlayback;

    StationStreamCallback(PlayerService service, long stationId, boolean startPlayback) {
        this.service = service;
        this.stationId = stationId;
        this.startPlayback = startPlayback;
    }


    @Override
    public void call(Object resolvedStream) {
        final PlayableStream stream = (PlayableStream)resolvedStream;

        service.startPlayingImpl(stationId, -1, stream, null, startPlayback, service.mCurrentDStation.getName(),
                service.mCurrentDStation.getSubdomain(), false);
    }
}
