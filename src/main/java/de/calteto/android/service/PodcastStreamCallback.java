/*
 * Receives the resolved podcast stream from the Rx chain in PlayerService.PlayRequest and passes
 * it, with the stream's initial title, to a PodcastStreamRunnable. That runnable is posted on the
 * service's mHandler, so startPlayingImpl runs on the handler's thread rather than the worker
 * thread.
 */
package de.calteto.android.service;

import de.calteto.android.player.PlayableStream;

import rx.functions.Action1;

final class PodcastStreamCallback implements Action1 {
    final PlayerService service;
    final long stationId;
    final long podcastEpisode;

    final boolean startPlayback;

    PodcastStreamCallback(PlayerService service, long stationId, long podcastEpisode, boolean startPlayback) {
        this.service = service;
        this.stationId = stationId;
        this.podcastEpisode = podcastEpisode;
        this.startPlayback = startPlayback;
    }

    @Override
    public void call(final Object resolvedStream) {

        final PlayableStream playable = (PlayableStream)resolvedStream;
        // A null stream gets an empty title and is still posted; startPlayingImpl then reports
        // ERRORED for it.
        final String initialTitle = playable != null ? playable.mInitialTitle : "";
        // continue the start of playback on the service's main handler
        Runnable streamThreadContinuator = new PodcastStreamRunnable(this, playable, initialTitle);
        service.mHandler.post(streamThreadContinuator);

    }
}
