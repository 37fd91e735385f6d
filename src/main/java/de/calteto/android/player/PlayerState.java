/*
 * Playback states that a player reports, from idle through playing to black-listed.
 */
package de.calteto.android.player;

public enum PlayerState
{
    IDLE,
    ENQUEUED,
    CONNECTING,
    BUFFERING,
    PLAYING,
    STOPPED,
    ERRORED,
    BLACK_LISTED
}
