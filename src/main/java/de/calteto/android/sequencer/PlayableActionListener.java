/*
 * Callback that starts playback of a station and episode by id.
 */
package de.calteto.android.sequencer;

public interface PlayableActionListener
{
    void play(long stationId, long episodeId);
}
