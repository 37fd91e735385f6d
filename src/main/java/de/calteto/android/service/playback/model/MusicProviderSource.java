/*
 * Exposes MediaMetadataCompat items through an iterator, plus one metadata key constant.
 */
package de.calteto.android.service.playback.model;

import android.support.v4.media.MediaMetadataCompat;

import java.util.Iterator;

public interface MusicProviderSource {
    String CUSTOM_METADATA_TRACK_SOURCE = "__SOURCE__";

    Iterator<MediaMetadataCompat> iterator();
}
