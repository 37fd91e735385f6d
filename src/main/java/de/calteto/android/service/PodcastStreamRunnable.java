/*
 * Runs on PlayerService.mHandler and finishes a podcast start by calling startPlayingImpl with the
 * requested station, episode and playback flag. It reads name and subdomain from mCurrentDStation
 * when it runs, not when it was posted.
 */
package de.calteto.android.service;

import de.calteto.android.player.PlayableStream;

final class PodcastStreamRunnable implements Runnable {
    final PodcastStreamCallback parent;
    final PlayableStream stream;
    final String title;

    PodcastStreamRunnable(PodcastStreamCallback parent, PlayableStream stream, String title) {this.parent = parent;
        this.stream = stream;
        this.title = title;}

    @Override
    public void run() {
        parent.service.startPlayingImpl(parent.stationId, parent.podcastEpisode, stream, title, parent.startPlayback,
        parent.service.mCurrentDStation.getName(), parent.service.mCurrentDStation.getSubdomain(), false);
    }
}
