package de.calteto.android.service.playback.model;

import android.graphics.Bitmap;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;

import de.calteto.android.service.playback.helpers.LogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * In-memory catalog of the current station's items, keyed by media id. Readers get empty results
 * until the first addMetadataItem sets the state to INITIALIZED.
 */
public class MusicProvider {

    // Categorized caches for music track data:
    private ConcurrentMap<String, List<MediaMetadataCompat>> mMusicListByGenre = new ConcurrentHashMap<>();
    private final ConcurrentMap<String, MutableMediaMetadata> mMusicListById = new ConcurrentHashMap<>();

    private final Set<String> mFavoriteTracks = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    enum State {
        NON_INITIALIZED, INITIALIZING, INITIALIZED
    }

    /**
     * Volatile so that a state change made on one thread is seen by readers on other threads.
     */
    private volatile State mCurrentState = State.NON_INITIALIZED;


    private static final String TAG = LogHelper.makeLogTag(MusicProvider.class);

    /**
     * Constant for the stations, example: radio station has its stationId|-1 we can query for that
     * This is used to get the only item for the radio station.
     */
    public final static String STATION_MEDIA_ID_PREFIX = "|-1";


    /**
     * Get an iterator over a shuffled collection of all songs
     */
    public Iterable<MediaMetadataCompat> getShuffledMusic() {
        if (mCurrentState != State.INITIALIZED) {
            return Collections.emptyList();
        }
        List<MediaMetadataCompat> shuffled = new ArrayList<>(mMusicListById.size());
        for (MutableMediaMetadata mutableMetadata : mMusicListById.values()) {
            shuffled.add(mutableMetadata.metadata);
        }
        // Shuffles a fresh copy; the order of the backing map is not changed.
        Collections.shuffle(shuffled);
        return shuffled;
    }

    /**
     * Get music tracks of the given genre
     */
    public Iterable<MediaMetadataCompat> getMusicsByGenre(String genre) {
        // An unknown genre yields an empty list rather than null.
        if (mCurrentState != State.INITIALIZED || !mMusicListByGenre.containsKey(genre)) {
            return Collections.emptyList();
        }
        return mMusicListByGenre.get(genre);
    }

    /**
     * Very basic implementation of a search that filter music tracks with title containing
     * the given query.
     */
    public Iterable<MediaMetadataCompat> searchMusicBySongTitle(String query) {
        return searchMusic(MediaMetadataCompat.METADATA_KEY_TITLE, query);
    }

    /**
     * Very basic implementation of a search that filter music tracks with album containing
     * the given query.
     */
    public Iterable<MediaMetadataCompat> searchMusicByAlbum(String query) {
        return searchMusic(MediaMetadataCompat.METADATA_KEY_ALBUM, query);
    }

    /**
     * Very basic implementation of a search that filter music tracks with artist containing
     * the given query.
     */
    public Iterable<MediaMetadataCompat> searchMusicByArtist(String query) {
        return searchMusic(MediaMetadataCompat.METADATA_KEY_ARTIST, query);
    }

    /**
     * Returns the items of the current station.
     * @param isPodcast - whether to return the podcast episodes or the single radio station item
     * @return - the episodes of the podcast, or the single item of the radio station
     */
    public Iterable<MediaMetadataCompat> getMusic(boolean isPodcast) {
        List<MediaMetadataCompat> tracks;

        if (mCurrentState != State.INITIALIZED) {
            tracks = Collections.emptyList();
        } else {
            tracks = new ArrayList<>();

            // Map order is unspecified, so any entry may be taken; all entries are expected to
            // carry the same station id.
            MutableMediaMetadata firstItem = mMusicListById.values().iterator().next();
            // the station id is carried in the year field of the metadata
            long stationId = firstItem.metadata.getLong(MediaMetadataCompat.METADATA_KEY_YEAR);
            if (isPodcast) {
                // Probes ids "stationId|0" to "stationId|size-1". With three entries for episodes
                // 1, 2 and 5, it looks up 0, 1 and 2 and returns only episodes 1 and 2.
                for (int i = 0; i < mMusicListById.size(); i++) {
                    MutableMediaMetadata value = mMusicListById.get(stationId + "|" + i);

                    if (value != null) {
                        tracks.add(value.metadata);
                    }
                }
            } else {
                // Radio stations hold a single item keyed as station id plus "|-1", for example
                // "42|-1".
                MutableMediaMetadata stationItem = mMusicListById.get(stationId + STATION_MEDIA_ID_PREFIX);
                tracks.add(stationItem.metadata);
            }
        }

        return tracks;

    }

    Iterable<MediaMetadataCompat> searchMusic(String metadataField, String query) {
        if (mCurrentState != State.INITIALIZED) {
            return Collections.emptyList();
        }
        ArrayList<MediaMetadataCompat> result = new ArrayList<>();
        // Both sides are lowercased with Locale.US, so matching does not depend on the device
        // locale.
        query = query.toLowerCase(Locale.US);
        for (MutableMediaMetadata track : mMusicListById.values()) {
            if (track.metadata.getString(metadataField).toLowerCase(Locale.US)
                    .contains(query)) {
                result.add(track.metadata);
            }
        }
        return result;
    }

    public interface Callback {
        void onMusicCatalogReady(boolean success);
    }

    /**
     * Get metadata object for a specific item
     */
    public MediaMetadataCompat getMusic(String musicId) {
        // Returns null for an unknown id.
        return mMusicListById.containsKey(musicId) ? mMusicListById.get(musicId).metadata : null;
    }

    /**
     * Builds a copy of the metadata with both bitmaps and swaps it into the existing wrapper. The
     * wrapper for musicId must already be in the map.
     */
    public synchronized void updateMusicArt(String musicId, Bitmap albumArt, Bitmap icon) {
        MediaMetadataCompat metadata = getMusic(musicId);
        metadata = new MediaMetadataCompat.Builder(metadata)

                // set high resolution bitmap in METADATA_KEY_ALBUM_ART
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt)

                // set small version of the album art in the DISPLAY_ICON
                .putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, icon)

                .build();

        MutableMediaMetadata mutableMetadata = mMusicListById.get(musicId);
        if (mutableMetadata == null) {
            throw new IllegalStateException("Unexpected error: Inconsistent data structures in " +
                    "MusicProvider");
        }

        // Replacing the wrapper's field keeps the same map entry, so no re-insert is needed.
        mutableMetadata.metadata = metadata;
    }

    public void setFavorite(String musicId, boolean favorite) {
        if (favorite) {
            mFavoriteTracks.add(musicId);
        } else {
            mFavoriteTracks.remove(musicId);
        }
    }

    public boolean isFavorite(String musicId) {
        return mFavoriteTracks.contains(musicId);
    }

    public boolean isInitialized() {
        return mCurrentState == State.INITIALIZED;
    }


    /**
     * Get the list of genres
     */
    public Iterable<String> getGenres() {
        if (mCurrentState != State.INITIALIZED) {
            return Collections.emptyList();
        }
        return mMusicListByGenre.keySet();
    }

    /**
     * The new map is filled completely before the field is replaced in one assignment.
     */
    private synchronized void buildListsByGenre() {
        ConcurrentMap<String, List<MediaMetadataCompat>> newMusicListByGenre = new ConcurrentHashMap<>();

        for (MutableMediaMetadata m : mMusicListById.values()) {
            String genre = m.metadata.getString(MediaMetadataCompat.METADATA_KEY_GENRE);
            List<MediaMetadataCompat> list = newMusicListByGenre.get(genre);
            if (list == null) {
                list = new ArrayList<>();
                newMusicListByGenre.put(genre, list);
            }
            list.add(m.metadata);
        }
        mMusicListByGenre = newMusicListByGenre;
    }


    /**
     * Adds the metadata item keyed by its media id and marks the provider as initialized.
     */
    public String addMetadataItem(MediaMetadataCompat metadata) {
        // An item with an id already present replaces the earlier one.
        String id = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        mMusicListById.put(id, new MutableMediaMetadata(id, metadata));
        // A single added item is enough to mark the whole catalog as initialized.
        mCurrentState = State.INITIALIZED;

        return id;
    }

    /**
     * Only the items are removed; the state is left as it is.
     */
    public void clearMusicList() {
        mMusicListById.clear();
    }

    private MediaBrowserCompat.MediaItem createMediaItem(MediaMetadataCompat metadata) {
        MediaMetadataCompat copy = new MediaMetadataCompat.Builder(metadata).build();
        return new MediaBrowserCompat.MediaItem(copy.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }
}
