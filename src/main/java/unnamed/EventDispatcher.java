/*
 * Reacts to every player event batch by refreshing playback state, progress, controls and
 * metadata, in that order, through the shared refresher holder.
 */
package unnamed;

public final class EventDispatcher implements PlayerListener {
    public final PlayerRefreshers holder;

    public EventDispatcher(PlayerRefreshers holder) {
        this.holder = holder;
    }

    @Override
    public final void onEvents(PlayerInterface player, PlayerEvents eventDispatcher) {
        // Event contents are ignored; any callback triggers all four refreshes.
        PlayerRefreshers holder = this.holder;
        ((PlaybackStateRefresher) holder.playbackStateRefresher).refresh();
        ((ProgressRefresher) holder.progressRefresher).refresh();
        ((ControlsRefresher) holder.controlsRefresher).refresh();
        ((MetadataRefresher) holder.metadataRefresher).refresh();
    }
}
