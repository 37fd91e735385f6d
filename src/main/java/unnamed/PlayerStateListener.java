package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

/**
 * Listens to the activity's player session and logs what its playback does: state changes, the
 * playing flag and errors.
 */
public final class PlayerStateListener implements Player.Listener {
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Log2.logger.debug("onPlaybackStateChanged: playbackState = [%s]", playbackState);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Log2.logger.debug("onIsPlayingChanged: isPlaying = [%s]", isPlaying);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Log2.logger.warn(error, "onPlayerError: %s", error.getErrorCodeName());
    }
}
