/*
 * A single-window, single-period timeline that snapshots the controller's current item,
 * seekability, dynamic and live status, and duration at construction. Both window and period share
 * one UID, so indexes and UIDs passed in are ignored.
 */
package unnamed;

import androidx.media3.common.MediaItem;

public final class MediaItemTimeline2 extends MediaTimeline {
    public static final Object UID = new Object();
    public final long durationUs;
    public final boolean isDynamic;
    public final boolean isSeekable;
    public final LiveSettings liveConfiguration;
    public final MediaItem mediaItem;

    public MediaItemTimeline2(ControllerClient player) {
        this.mediaItem = player.currentMediaItem();
        // The thread check runs before each read of the delegate.
        player.checkThread();
        this.isSeekable = player.delegate.isItemSeekable();
        player.checkThread();
        this.isDynamic = player.delegate.isItemDynamic();
        // A live item gets the unset live configuration; a non-live item gets null.
        this.liveConfiguration = player.isItemLive() ? LiveSettings.UNSET : null;
        // A duration of 2500 ms becomes 2,500,000 µs.
        this.durationUs = MathUtils.millisToMicros(player.durationMs());
    }

    @Override
    public final PeriodInfo getPeriod(int i, PeriodInfo period, boolean z) {
        AdPlaybackInfo adState = AdPlaybackInfo.NONE;
        period.set(UID, UID, 0, this.durationUs, 0L, adState, false);
        return period;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }

    @Override
    public final Object getUidOfPeriod(int i) {
        return UID;
    }

    @Override
    public final int getPeriodCount() {
        return 1;
    }

    @Override
    public final WindowInfo getWindow(int i, WindowInfo window, long j) {
        // -9223372036854775807 is media3's unset time (Long.MIN_VALUE + 1), used for the three
        // timestamps. The window is seekable or dynamic as captured and spans period 0 only.
        window.set(UID, this.mediaItem, null, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, this.isSeekable, this.isDynamic, this.liveConfiguration, 0L, this.durationUs, 0, 0, 0L);
        window.placeholder = false;
        return window;
    }

    @Override
    public final int indexOfPeriod(Object obj) {
        // Compares by identity, so only the shared UID object maps to period 0.
        if (UID != obj) {
            return -1;
        }
        return 0;
    }
}
