/*
 * Carries a payload and message type to a target on behalf of a playback engine. The message is
 * queued on the engine's handler for its playback thread. send may run only once; if the engine is
 * released or its playback thread is dead, a warning is logged and the message is marked processed
 * instead.
 */
package unnamed;

import android.os.Looper;

// Represents a message delivered to a {@link PlayerMessageTarget}.
public final class PlayerMessage {

    public final PlaybackEngine player;
    public final PlayerMessageTarget target;
    public Object payload;

    public final Looper looper;
    public byte messageType;
    public boolean sent;

    public PlayerMessage(PlaybackEngine player, PlayerMessageTarget target, Looper looper) {
        this.player = player;
        this.target = target;
        this.looper = looper;
    }
    
    public final void send() {
        Checks.checkState(!sent);
        sent = true;
        PlaybackEngine player = this.player;
        if (!player.released) {
            if (player.playbackLooper.getThread().isAlive()) {
                player.handler.obtainMessage(14, this).sendToTarget();
                return;
            }
        }
        ScopeTracker.warn("ExoPlayerImplInternal", "Ignoring messages sent after release.");
        markProcessed(false);
    }

    public final synchronized void markProcessed(boolean isProcessed) {
        // Wakes any thread waiting on this message's monitor.
        notifyAll();
    }

}
