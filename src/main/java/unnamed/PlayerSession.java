package unnamed;

import android.os.Bundle;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.session.MediaController;
import androidx.media3.session.SessionCommand;
import androidx.media3.session.SessionResult;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * An activity's connection to the app's playback session: a Player that forwards to the media3
 * MediaController, plus the controller's own calls that callers use.
 */
public final class PlayerSession extends ForwardingPlayer {
    public final MediaController controller;

    public PlayerSession(MediaController controller) {
        super(controller);
        this.controller = controller;
    }

    public final boolean isConnected() {
        return controller.isConnected();
    }

    public final ListenableFuture<SessionResult> sendCustomCommand(SessionCommand command, Bundle args) {
        return controller.sendCustomCommand(command, args);
    }
}
