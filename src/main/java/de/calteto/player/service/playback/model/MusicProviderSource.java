/*
 * Declares what a source of track metadata provides: an iterator over the tracks it supplies.
 */
package de.calteto.player.service.playback.model;

import android.support.v4.media.MediaMetadataCompat;

import java.util.Iterator;

public interface MusicProviderSource
{

    String CUSTOM_METADATA_TRACK_SOURCE = "__SOURCE__";

    Iterator<MediaMetadataCompat> iterator();
}
