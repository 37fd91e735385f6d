package unnamed;

import androidx.media3.common.Player;

/**
 * Keeps a preroll ad in step with the activity: the ad the session is playing is paused when the
 * activity goes to the background and played on when it comes back. Content playback is left
 * alone. Moved out of DatabaseTask (its cases 20 and 21).
 */
public final class PrerollPlayback {
    private PrerollPlayback() {
    }

    /** Plays the preroll on; true when the session was playing one and could be told to play. */
    public static boolean resumeOnForeground(PlayerSession session) {
        if (session != null && session.isPlayingAd() && session.isCommandAvailable(Player.COMMAND_PLAY_PAUSE)) {
            Log2.logger.log("resumePrerollOnForeground");
            session.play();
            return true;
        }
        return false;
    }

    /** Pauses the preroll; true when the session was playing one and could be told to pause. */
    public static boolean pauseOnBackground(PlayerSession session) {
        if (session != null && session.isPlayingAd() && session.isCommandAvailable(Player.COMMAND_PLAY_PAUSE)) {
            Log2.logger.log("pausePrerollOnBackground");
            session.pause();
            return true;
        }
        return false;
    }
}
