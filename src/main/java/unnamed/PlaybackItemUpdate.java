/*
 * Immutable value object for a playback update: the active media identifier, the playback state
 * and whether playback is blocked for an ad. equals, hashCode and toString all cover the same
 * three fields, so two updates with the same fields compare equal and hash alike.
 */
package unnamed;

import de.calteto.android.base.consts.MediaIdentifier;

public final class PlaybackItemUpdate {
   public final MediaIdentifier activeIdentifier;
   public final PlaybackType playbackState;
   public final boolean isBlockedForAd;

   public PlaybackItemUpdate(MediaIdentifier activeIdentifier, PlaybackType playbackState, boolean isBlockedForAd) {
      this.activeIdentifier = activeIdentifier;
      this.playbackState = playbackState;
      this.isBlockedForAd = isBlockedForAd;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PlaybackItemUpdate)) {
         return false;
      } else {
         PlaybackItemUpdate update = (PlaybackItemUpdate)other;
         // Fields are compared in declaration order; the first mismatch returns false.
         if (!PayloadUtils.objectsEqual(this.activeIdentifier, update.activeIdentifier)) {
            return false;
         } else if (!PayloadUtils.objectsEqual(this.playbackState, update.playbackState)) {
            return false;
         } else {
            return this.isBlockedForAd == update.isBlockedForAd;
         }
      }
   }

   /**
    * Combines the fields with multiplier 31, and a null field adds 0. With both references null,
    * isBlockedForAd true gives (0*31+0)*31+1231 = 1231, and false gives 1237.
    */
   public int hashCode() {
      MediaIdentifier identifier = this.activeIdentifier;
      int stateHash = 0;
      int result;
      if (identifier != null) {
         result = identifier.hashCode();
      } else {
         result = 0;
      }

      result *= 31;
      PlaybackType state = this.playbackState;
      if (state != null) {
         stateHash = state.hashCode();
      }

      return ((result + stateHash) * 31 + Boolean.hashCode(this.isBlockedForAd));
   }

   public String toString() {
      StringBuilder builder = new StringBuilder("PlaybackItemUpdate(activeIdentifier=");
      builder.append(this.activeIdentifier);
      builder.append(", playbackState=");
      builder.append(this.playbackState);
      builder.append(", isBlockedForAd=");
      builder.append(this.isBlockedForAd);
      builder.append(")");
      return builder.toString();
   }
}
