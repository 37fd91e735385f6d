/*
 * Builds a readable one-line summary of a MediaMetadataCompat for logging, listing a fixed set of
 * keys in a fixed order.
 */
package de.calteto.android.data.utils;

import android.support.v4.media.MediaMetadataCompat;

public final class ToStringHelper {
    private ToStringHelper() {
        throw new AssertionError("Static util class, do not instantiate");
    }

    public static String toString(MediaMetadataCompat metadata) {
        if (metadata == null) {
            // A null argument yields the four-character text "null" rather than an exception.
            return "null";
        }

        final StringBuilder sb = new StringBuilder("MediaMetadataCompat{");
        // The display fields are read as CharSequence straight from the bundle, while the URI,
        // genre and title go through getString.
        sb.append("MEDIA_ID='").append(metadata.getBundle().getCharSequence(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)).append('\'');
        sb.append(", DISPLAY_TITLE='").append(metadata.getBundle().getCharSequence(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE)).append('\'');
        sb.append(", DISPLAY_SUBTITLE='").append(metadata.getBundle().getCharSequence(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE)).append('\'');
        sb.append(", DISPLAY_DESCRIPTION='").append(metadata.getBundle().getCharSequence(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION)).append('\'');
        sb.append(", DISPLAY_ICON_URI='").append(metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI)).append('\'');
        // A missing duration prints as 0, the same as a real zero duration.
        sb.append(", DURATION='").append(metadata.getBundle().getLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0L)).append('\'');
        sb.append(", MEDIA_URI='").append(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)).append('\'');
        sb.append(", GENRE='").append(metadata.getString(MediaMetadataCompat.METADATA_KEY_GENRE)).append('\'');
        sb.append(", TITLE='").append(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE)).append('\'');
        sb.append('}');

        return sb.toString();
    }
}
