/*
 * Forwards Android audio routing change callbacks for an AudioRouter to an executor, where a
 * DispatchRunnable handles each change with the owner and the new routing.
 */
package unnamed;

import android.media.AudioRouting;

/**
 * Listener for audio routing devices
 */
public final class AudioRoutingListener implements AudioRouting.OnRoutingChangedListener {
    public final AudioRouter owner;
    public AudioRoutingListener(AudioRouter owner) {
        this.owner = owner;
    }
    @Override
    public final void onRoutingChanged(AudioRouting routing) {
        // When the owner's routingListener is null, the change is dropped and no work is queued.
        if ((AudioRoutingListener) owner.routingListener == null) {
            return;
        }
        AbstractResult.getExecutor().execute(new DispatchRunnable(owner, routing, (byte) 18));
    }
}
