/*
 * Forwards player callbacks into a PlaybackSession by writing its fields: metadata,
 * play-when-ready reason, discontinuity reason and position, and the first-frame flag. onEvents
 * refreshes the session and publishes a newly built state only when no commands are pending and
 * the session is not released. A position discontinuity seeds the current tracker with the old
 * position and then swaps in a fresh tracker built from the session's tracker config.
 */
package unnamed;

public final class PlayerListenerAdapter implements PlayerListener {
    public final PlaybackSession playerImpl;

    public PlayerListenerAdapter(PlaybackSession playerImpl) {
        this.playerImpl = playerImpl;
    }

    @Override
    public final void onEvents(PlayerInterface player, PlayerEventSet events) {
        PlaybackSession playerImpl = this.playerImpl;
        playerImpl.refreshState();
        // Pending commands or a released session leave the published state as it is; refreshState
        // still runs either way.
        if (playerImpl.pendingCommands.isEmpty() && !playerImpl.released) {
            playerImpl.updateState(playerImpl.buildCurrentState(), false, false);
        }
    }

    @Override
    public final void onMetadata(MetadataBundle metadata) {
        playerImpl.lastMetadata = metadata;
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        playerImpl.playWhenReadyReason = reason;
    }

    @Override
    public final void onPositionDiscontinuity(PlaybackPosition oldPosition, PlaybackPosition newPosition, int reason) {
        PlaybackSession playbackSession = this.playerImpl;
        playbackSession.discontinuityReason = reason;
        // The session keeps the new position, while the outgoing tracker is given the old position
        // and content position as both start and current, with a zero elapsed offset.
        playbackSession.lastPositionMs = newPosition.positionMs;
        FragmentBinding fragmentBinding = playbackSession.positionTracker;
        long positionMs = oldPosition.positionMs;
        long contentPositionMs = oldPosition.contentPositionMs;
        ((TimeOffset) fragmentBinding.positionStart).value = positionMs;
        ((TimeOffset) fragmentBinding.positionCurrent).value = positionMs;
        ((TimeOffset) fragmentBinding.contentStart).value = contentPositionMs;
        ((TimeOffset) fragmentBinding.contentCurrent).value = contentPositionMs;
        ((TimeOffset) fragmentBinding.elapsedOffset).value = 0L;
        // The replaced tracker object keeps the values just written, so any holder of it still
        // sees them after the swap.
        playbackSession.positionTracker = new FragmentBinding(playbackSession.trackerConfig);
    }

    @Override
    public final void onRenderedFirstFrame() {
        playerImpl.renderedFirstFrame = true;
    }
}
