/*
 * Value holder that pairs a media item, which may be null, with an error reason. equals, hashCode
 * and toString all cover both fields.
 */
package unnamed;

import androidx.media3.common.MediaItem;

public final class PlaybackErrorData {
    public final MediaItem mediaItem;
    public final ErrorReason reason;

    public PlaybackErrorData(MediaItem mediaItem, ErrorReason reason) {
        this.mediaItem = mediaItem;
        this.reason = reason;
    }

    public final boolean equals(Object o) {
        return this == o
                || ((o instanceof PlaybackErrorData)
                        && ObjectsUtil.objectsEqual(this.mediaItem, ((PlaybackErrorData) o).mediaItem)
                        && this.reason == ((PlaybackErrorData) o).reason);
    }

    public final int hashCode() {
        MediaItem mediaItem = this.mediaItem;
        // A null item counts as 0; an item hash of 5 and a reason hash of 2 give 5*31+2 = 157. A
        // null reason throws here.
        int hashCode = (mediaItem == null ? 0 : mediaItem.hashCode()) * 31;
        return hashCode + this.reason.hashCode();
    }

    public final String toString() {
        return "PlaybackErrorData(mediaItem=" + this.mediaItem + ", reason=" + this.reason + ")";
    }
}
