/*
 * Forwards Cast media queue change callbacks to a PlayerController, which updates its queue state
 * first and then refreshes its queue display.
 */
package unnamed;

import com.google.android.gms.cast.framework.media.MediaQueue;

public final class MediaQueueListener extends MediaQueue.Callback {
    public final PlayerController controller;

    public MediaQueueListener(PlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void mediaQueueChanged() {
        PlayerController pc = this.controller;
        pc.updateQueueState();
        pc.queueDisplay.refresh();
    }
}
