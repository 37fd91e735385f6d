/*
 * Implements the convenience part of the player interface on top of a few abstract queries
 * (timeline, window index, repeat and shuffle modes, position) and one abstract seek primitive.
 * Playlist edits on one item become range calls, so index i becomes the range [i, i+1). Every seek
 * here, whether by position, by step or to a neighbour item, ends in seekInternal with a window
 * index, a command code and a position in ms. The position may be -9223372036854775807L, the same
 * sentinel getCurrentDuration returns for an empty timeline. Neighbour lookups ask the timeline
 * for the next or previous window index, where -1 means there is none.
 */
package unnamed;

import androidx.media3.common.MediaItem;

import java.util.List;

public abstract class BasePlayer implements PlayerInterface {
    /**
     * A single Window2 instance is passed to every getWindow call in this class rather than a new
     * one per query.
     */
    public final Window2 window = new Window2();

    @Override
    public int getCurrentMediaItemIndex() {
        return getCurrentWindowIndex();
    }

    @Override
    public final void addMediaItem(MediaItem mediaItem) {
        setMediaItemList(ItemList.of(mediaItem));
    }

    /**
     * Equal indices do nothing. Otherwise the item becomes the range [currentIndex,
     * currentIndex+1), so moving 2 to 5 calls moveMediaItems(2, 3, 5).
     */
    @Override
    public final void moveMediaItem(int currentIndex, int newIndex) {
        if (currentIndex != newIndex) {
            moveMediaItems(currentIndex, currentIndex + 1, newIndex);
        }
    }

    @Override
    public final void setMediaItem(MediaItem mediaItem) {
        setMediaItemList(ItemList.of(mediaItem));
    }

    @Override
    public final void setMediaItems(List mediaItems) {
        setMediaItemList(mediaItems);
    }

    /**
     * Removes the one-element range [index, index+1), so index 4 calls removeMediaItems(4, 5).
     */
    @Override
    public final void removeMediaItem(int index) {
        removeMediaItems(index, index + 1);
    }

    /**
     * An empty timeline counts as having no next item. Otherwise repeat mode 1 is passed to the
     * timeline as 0, and a result of -1 from getNextWindowIndex means no next item.
     */
    public final boolean hasNextMediaItem() {
        Timeline timeline = getCurrentTimeline();
        int whetherNext;
        if (timeline.isEmpty()) {
            whetherNext = -1;
        } else {
            int currentMediaItemIndex = getCurrentWindowIndex();

            int repeatMode = getRepeatMode();
            if (repeatMode == 1) {
                repeatMode = 0;
            }
            boolean shuffleModeEnabled = getShuffleModeEnabled();
            whetherNext = timeline.getNextWindowIndex(currentMediaItemIndex, repeatMode, shuffleModeEnabled);
        }
        return whetherNext != -1;
    }

    /**
     * Mirrors hasNextMediaItem using getPreviousWindowIndex, with the same folding of repeat mode
     * 1 to 0.
     */
    public final boolean hasPreviousMediaItem() {
        Timeline timeline = getCurrentTimeline();
        int whetherPrevious;
        if (timeline.isEmpty()) {
            whetherPrevious = -1;
        } else {
            int currentMediaItemIndex = getCurrentWindowIndex();

            int repeatMode = getRepeatMode();
            if (repeatMode == 1) {
                repeatMode = 0;
            }
            boolean shuffleModeEnabled = getShuffleModeEnabled();
            whetherPrevious = timeline.getPreviousWindowIndex(currentMediaItemIndex, repeatMode, shuffleModeEnabled);
        }
        return whetherPrevious != -1;
    }

    /**
     * Returns null for an empty timeline, otherwise the media item of the current window.
     */
    @Override
    public final MediaItem getCurrentMediaItem() {
        Timeline timeline = getCurrentTimeline();
        return timeline.isEmpty() ? null : timeline.getWindow(getCurrentWindowIndex(), this.window, 0L).mediaItem;
    }

    @Override
    public final int getMediaItemCount() {
        return getCurrentTimeline().getWindowCount();
    }

    /**
     * There is no empty or range check here, and the index goes straight to getWindow.
     */
    @Override
    public final MediaItem getMediaItemAt(int index) {
        return getCurrentTimeline().getWindow(index, this.window, 0L).mediaItem;
    }

    @Override
    public final boolean isCommandAvailable(int command) {
        return getAvailableCommands().contains(command);
    }

    @Override
    public final void addMediaItem(MediaItem mediaItem, int index) {
        addMediaItems(index, ItemList.of(mediaItem));
    }

    /**
     * Starts at item index 0 of the new one-item list, at the given position.
     */
    @Override
    public final void setMediaItem(MediaItem mediaItem, long startPositionMs) {
        setMediaItems(ItemList.of(mediaItem), 0, startPositionMs);
    }

    /**
     * Returns the sentinel for an empty timeline, otherwise the current window's duration
     * converted from microseconds by MathUtils.usToMs.
     */
    @Override
    public final long getCurrentDuration() {
        Timeline timeline = getCurrentTimeline();
        return timeline.isEmpty() ? -9223372036854775807L : MathUtils.usToMs(timeline.getWindow(getCurrentWindowIndex(), this.window, 0L).durationUs);
    }

    /**
     * Keeps the current pitch and replaces only the speed.
     */
    @Override
    public final void setPlaybackSpeed(float f2) {
        PlaybackParameters playbackParamsToSet = getPlaybackParameters();
        setPlaybackParameters(new PlaybackParameters(f2, playbackParamsToSet.pitch));
    }

    @Override
    public long getDuration() {
        return getCurrentDuration();
    }

    /**
     * These three position methods are not final and return getCurrentPosition unless a subclass
     * overrides them.
     */
    @Override
    public long getBufferedPosition() {
        return getCurrentPosition();
    }

    @Override
    public long getContentPosition() {
        return getCurrentPosition();
    }

    @Override
    public long getContentBufferedPosition() {
        return getCurrentPosition();
    }

    /**
     * True only when all three conditions hold at once: playback state 3, play-when-ready set, and
     * suppression reason 0.
     */
    @Override
    public final boolean isPlaying() {
        return getPlaybackState() == 3 && getPlayWhenReady() && getPlaybackSuppressionReason() == 0;
    }

    @Override
    public final void seekToCurrentItem() {
        seekToIndex(getCurrentWindowIndex(), 4);
    }

    @Override
    public final void seekToMediaItemDefault(int mediaItemIndex) {
        seekToIndex(mediaItemIndex, 10);
    }

    /**
     * Passing the sentinel as the position seeks to the item without an explicit position.
     */
    public final void seekToIndex(int mediaItemIndex, int seekCommand) {
        seekInternal(mediaItemIndex, seekCommand, -9223372036854775807L, false);
    }

    @Override
    public final void seekTo(long positionMs) {
        seekInternal(getCurrentWindowIndex(), 5, positionMs, false);
    }

    @Override
    public final void seekTo(int mediaItemIndex, long positionMs) {
        seekInternal(mediaItemIndex, 10, positionMs, false);
    }

    /**
     * Clamps the target to at least 0, and to at most the duration when the duration is known. For
     * example, position 3000 with increment 5000 gives -2000, which is clamped to 0.
     */
    @Override
    public final void seekBack() {
        long offsetMs = -getSeekBackIncrement();
        long positionMs = getCurrentPosition() + offsetMs;
        long duration = getDuration();
        if (duration != -9223372036854775807L) {
            positionMs = Math.min(positionMs, duration);
        }
        seekInternal(getCurrentWindowIndex(), 11, Math.max(positionMs, 0L), false);
    }

    /**
     * Uses the same clamping as seekBack. For example, position 58000, increment 15000 and
     * duration 60000 give min(73000, 60000) = 60000.
     */
    @Override
    public final void seekForward() {
        long offsetMs = getSeekForwardIncrement();
        long positionMs = getCurrentPosition() + offsetMs;
        long duration = getDuration();
        if (duration != -9223372036854775807L) {
            positionMs = Math.min(positionMs, duration);
        }
        seekInternal(getCurrentWindowIndex(), 12, Math.max(positionMs, 0L), false);
    }

    @Override
    public final void seekToPrevious() {
        seekToPreviousInternal(6);
    }

    /**
     * An empty timeline or a playing ad gives a default seek. For a seekable, non-dynamic item,
     * the previous item is used when it exists and a default seek is used otherwise. In the
     * remaining case, the previous item is chosen only when one exists and the position is at most
     * getMaxSeekToPreviousPosition. For example, with a limit of 3000, position 2000 goes back one
     * item while position 5000 restarts the current item at 0.
     */
    @Override
    public final void seekToPreviousMediaItem() {
        Timeline timeline = getCurrentTimeline();
        if (timeline.isEmpty() || isPlayingAd()) {
            seekToDefaultInternal(7);
            return;
        }
        boolean hasPreviousMediaItem = hasPreviousMediaItem();
        if (isCurrentMediaItemSeekable() && !isCurrentMediaItemDynamic()) {
            if (hasPreviousMediaItem) {
                seekToPreviousInternal(7);
                return;
            } else {
                seekToDefaultInternal(7);
                return;
            }
        }
        if (hasPreviousMediaItem && getCurrentPosition() <= getMaxSeekToPreviousPosition()) {
            seekToPreviousInternal(7);
        } else {
            seekInternal(getCurrentWindowIndex(), 7, 0L, false);
        }
    }

    @Override
    public final void replaceMediaItem(MediaItem mediaItem, int index) {
        replaceMediaItems(index, index + 1, ItemList.of(mediaItem));
    }

    /**
     * Passes index -1 with the sentinel position, the fallback every neighbour seek uses when the
     * lookup finds no neighbour.
     */
    public final void seekToDefaultInternal(int playerCommand) {
        seekInternal(-1, playerCommand, -9223372036854775807L, false);
    }

    /**
     * There are three outcomes. A next index of -1 gives a default seek. A next index equal to the
     * current one seeks the same item with isRepeatingCurrentItem true. Any other index seeks to
     * that item with the sentinel position.
     */
    @Override
    public final void seekToNext() {
        Timeline timeline = getCurrentTimeline();
        int whetherNext;
        if (timeline.isEmpty()) {
            whetherNext = -1;
        } else {
            int currentMediaItemIndex = getCurrentWindowIndex();

            int repeatMode = getRepeatMode();
            if (repeatMode == 1) {
                repeatMode = 0;
            }
            boolean shuffleModeEnabled = getShuffleModeEnabled();
            whetherNext = timeline.getNextWindowIndex(currentMediaItemIndex, repeatMode, shuffleModeEnabled);
        }
        if (whetherNext == -1) {
            seekToDefaultInternal(8);
        } else if (whetherNext == getCurrentWindowIndex()) {
            seekInternal(getCurrentWindowIndex(), 8, -9223372036854775807L, true);
        } else {
            seekToIndex(whetherNext, 8);
        }
    }

    /**
     * After hasNextMediaItem, this method recomputes the next index itself and splits the same way
     * as seekToNext. With no next item, a seekable live item is re-sought at the current index,
     * and any other item falls back to a default seek.
     */
    @Override
    public final void seekToNextMediaItem() {
        Timeline currentTimeline = getCurrentTimeline();
        if (currentTimeline.isEmpty() || isPlayingAd()) {
            seekToDefaultInternal(9);
            return;
        }
        if (hasNextMediaItem()) {
            Timeline timeline = getCurrentTimeline();
            int whetherNext;
            if (timeline.isEmpty()) {
                whetherNext = -1;
            } else {
                int currentMediaItemIndex = getCurrentWindowIndex();

                int repeatMode = getRepeatMode();
                if (repeatMode == 1) {
                    repeatMode = 0;
                }
                boolean shuffleModeEnabled = getShuffleModeEnabled();
                whetherNext = timeline.getNextWindowIndex(currentMediaItemIndex, repeatMode, shuffleModeEnabled);
            }
            if (whetherNext == -1) {
                seekToDefaultInternal(9);
            } else if (whetherNext == getCurrentWindowIndex()) {
                seekInternal(getCurrentWindowIndex(), 9, -9223372036854775807L, true);
            } else {
                seekToIndex(whetherNext, 9);
            }
            return;
        }
        if (isCurrentMediaItemSeekable() && isCurrentMediaItemLive()) {
            seekToIndex(getCurrentWindowIndex(), 9);
            return;
        }
        seekToDefaultInternal(9);
    }

    /**
     * This query and the two after it return false for an empty timeline before reading a window.
     */
    public final boolean isCurrentMediaItemLive() {
        Timeline timeline = getCurrentTimeline();
        return !timeline.isEmpty() && timeline.getWindow(getCurrentWindowIndex(), this.window, 0L).isLive;
    }

    public final boolean isCurrentMediaItemDynamic() {
        Timeline timeline = getCurrentTimeline();
        return !timeline.isEmpty() && timeline.getWindow(getCurrentWindowIndex(), this.window, 0L).isDynamic;
    }

    public final boolean isCurrentMediaItemSeekable() {
        Timeline timeline = getCurrentTimeline();
        return !timeline.isEmpty() && timeline.getWindow(getCurrentWindowIndex(), this.window, 0L).isSeekable();
    }

    /**
     * Shared by seekToPrevious and seekToPreviousMediaItem. It has the same three outcomes as
     * seekToNext, but uses getPreviousWindowIndex and the caller's command code.
     */
    public final void seekToPreviousInternal(int playerCommand) {
        Timeline timeline = getCurrentTimeline();
        int whetherPrevious;
        if (timeline.isEmpty()) {
            whetherPrevious = -1;
        } else {
            int currentMediaItemIndex = getCurrentWindowIndex();

            int repeatMode = getRepeatMode();
            if (repeatMode == 1) {
                repeatMode = 0;
            }
            boolean shuffleModeEnabled = getShuffleModeEnabled();
            whetherPrevious = timeline.getPreviousWindowIndex(currentMediaItemIndex, repeatMode, shuffleModeEnabled);
        }
        if (whetherPrevious == -1) {
            seekToDefaultInternal(playerCommand);
        } else if (whetherPrevious == getCurrentWindowIndex()) {
            seekInternal(getCurrentWindowIndex(), playerCommand, -9223372036854775807L, true);
        } else {
            seekToIndex(whetherPrevious, playerCommand);
        }
    }

    /**
     * The single seek primitive for every seek method above. isRepeatingCurrentItem is true only
     * when the neighbour lookup returned the current index.
     */
    public abstract void seekInternal(int mediaItemIndex, int seekCommand, long positionMs, boolean isRepeatingCurrentItem);

    /**
     * pause and play only change play-when-ready.
     */
    @Override
    public final void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public final void play() {
        setPlayWhenReady(true);
    }
}
