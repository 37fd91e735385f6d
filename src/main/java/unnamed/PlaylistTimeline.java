/*
 * A timeline in which each playlist entry is exactly one window and one period at the same index.
 * The entries are the list utils followed, when present, by detail at index utils.size(). getItem
 * resolves an index through both sources and backs every window, period, uid and queue-id lookup.
 * insertItems returns a new timeline and leaves this one unchanged.
 */
package unnamed;

import androidx.media3.common.MediaItem;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

public final class PlaylistTimeline extends BaseTimeline {
   /**
    * EMPTY has no list entries and no trailing entry, so it has zero windows and zero periods.
    */
   public static final PlaylistTimeline EMPTY = new PlaylistTimeline(MediaItemList.EMPTY_LIST, null);
   public final ItemList utils;
   public final PlaylistEntry detail;
   
   public PlaylistTimeline(final ItemList utils, final PlaylistEntry detail) {
      this.utils = utils;
      this.detail = detail;
   }
   
   @Override
   public final int getWindowCount() {
      // For example, 3 list entries plus a detail entry gives 4 windows.
      return this.utils.size() + (this.detail == null ? 0 : 1);
   }
   
   @Override
   public final WindowInfo getWindow(final int windowId, final WindowInfo window, final long windowOffsetFromNow) {
      PlaylistEntry entry = this.getItem(windowId);
      long durationUs = MathUtils.millisToMicros(entry.durationMs);
      // The first and last period indices both equal windowId, which makes one period per window.
      // The duration is converted from milliseconds to microseconds.
      window.set(entry.uid, entry.mediaItem, null, -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, true, false, null, 0L, durationUs, windowId, windowId, 0L);
      return window;
   }
   
   @Override
   public final int getPeriodCount() {
      return this.getWindowCount();
   }
   
   @Override
   public final PeriodInfo getPeriod(final int periodIndex, final PeriodInfo period, final boolean set) {
      PlaylistEntry entry = this.getItem(periodIndex);
      // The queue id and uid are filled in only when set is true, and left null otherwise.
      period.set(set ? Long.valueOf(entry.queueId) : null, set ? entry.uid : null, periodIndex, MathUtils.millisToMicros(entry.durationMs), 0L, AdPlaybackInfo.NONE, false);
      return period;
   }
   
   @Override
   public final int getIndexOfPeriod(final Object uid) {
      // Only String uids can match, so any other uid returns -1 without scanning. Otherwise the
      // scan is linear over all windows.
      if (!(uid instanceof String)) {
         return -1;
      }
      int windowCount = this.getWindowCount();
      for (int index = 0; index < windowCount; index++) {
         if (this.getItem(index).uid.equals(uid)) {
            return index;
         }
      }
      return -1;
   }
   
   @Override
   public final Object getUidOfPeriod(final int periodIndex) {
      return this.getItem(periodIndex).uid;
   }
   
   /**
    * Returns -2 for the trailing detail index and -1 for any other index outside the list. For
    * example, with 3 list entries and a detail entry, index 3 gives -2 and index 4 gives -1.
    */
   public final long getQueueId(final int index) {
      if (index >= 0 && index < this.utils.size()) {
         return ((PlaylistEntry)this.utils.get(index)).queueId;
      } else if (index == this.utils.size() && this.detail != null) {
         return -2L;
      } else {
         return -1L;
      }
   }
   
   public final PlaylistEntry getItem(final int index) {
      PlaylistEntry entry;
      if (index == this.utils.size() && this.detail != null) {
         entry = this.detail;
      } else {
         entry = (PlaylistEntry)this.utils.get(index);
      }

      return entry;
   }
   
   /**
    * Splits the list at index and puts new entries between the two halves, so [A, B] with [X] at
    * index 1 becomes [A, X, B]. Each new entry gets queue id -1, a random UUID uid and the unset
    * duration. detail is carried over.
    */
   public final PlaylistTimeline insertItems(final int index, final List items) {
      ArgsBuilder entries = new ArgsBuilder(4);
      entries.addAll(this.utils.subList(0, index));

      for (MediaItem item : (Iterable<? extends MediaItem>)items) {
         PlaylistEntry entry = new PlaylistEntry(item, -1L, UUID.randomUUID().toString(), -9223372036854775807L);
         entries.add(entry);
      }
      
      entries.addAll(this.utils.subList(index, this.utils.size()));
      return new PlaylistTimeline(entries.build(), this.detail);
   }
   
   @Override
   public final boolean equals(final Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof PlaylistTimeline)) {
         return false;
      } else {
         PlaylistTimeline other = (PlaylistTimeline)obj;
         return Objects.equals(this.utils, other.utils) && Objects.equals(this.detail, other.detail);
      }
   }
   
   @Override
   public final int hashCode() {
      return Objects.hash(this.utils, this.detail);
   }
}
