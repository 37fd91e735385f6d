/*
 * Wraps a timeline so that every window it reports carries the same given MediaItem and no
 * manifest, whatever the wrapped timeline put there.
 */
package unnamed;

import androidx.media3.common.MediaItem;

public final class MediaItemTimeline extends ForwardingTimeline {
    public final MediaItem mediaItem;

    public MediaItemTimeline(TimelineSource timeline, MediaItem mediaItem) {
        super(timeline);
        this.mediaItem = mediaItem;
    }

    @Override
    public final WindowInfo getWindow(int windowIndex, WindowInfo window, long defaultPositionProjectionUs) {
        // The wrapped timeline fills the window first, and then the two fields are overwritten so
        // that its values do not survive.
        super.getWindow(windowIndex, window, defaultPositionProjectionUs);
        MediaItem mediaItem = this.mediaItem;
        window.mediaItem = mediaItem;
        ItemConfiguration itemConfiguration = mediaItem.b;
        window.manifest = null;
        return window;
    }
}
