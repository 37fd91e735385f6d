/*
 * Declares the two commands for audio playback: start a station or podcast episode, and stop.
 */
package de.calteto.player.service.playback.interfaces;

public interface AudioPlayerCommandExecuter {
    void play(long stationId, long episodeNumber, boolean isPodcast);
    void stop();
}
