package de.calteto.player.service.playback.model;

import android.graphics.Bitmap;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;

import de.calteto.player.service.playback.helpers.MediaMetadataBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import timber.log.Timber;

/**
 * Stores a list of Artist, Album, Track metadata.
 * The data is stored in the media player's meta data format
 */
public class MusicProvider
{

    private static final String TAG = "MusicProvider";

    public interface Callback
    {
        /**
         * Called when the music catalog is ready
         *
         * @param isInitialized true if collection is ready and can be iterated through, otherwise false.
         */
        void onMusicCatalogReady(boolean isInitialized);
    }

    // Categorized caches for music track data:
    private ConcurrentMap<String, List<MediaMetadataCompat>> mMusicListByGenre;
    private final ConcurrentMap<String, MutableMediaMetadata> mMusicListById;

    private final Set<String> mFavoriteTracks;

    enum State
    {
        NON_INITIALIZED, INITIALIZING, INITIALIZED
    }

    /**
     * Volatile so a state change made in addMetadataItem is seen by readers on other threads
     * without locking. Every getter returns empty until the first add.
     */
    private volatile State mCurrentState = State.NON_INITIALIZED;

    public MusicProvider()
    {
        mMusicListByGenre = new ConcurrentHashMap<>();
        mMusicListById = new ConcurrentHashMap<>();
        mFavoriteTracks = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    }

    /**
     * Get an iterator over the list of genres
     *
     * @return genres
     */
    public Iterable<String> getGenres()
    {
        if (mCurrentState != State.INITIALIZED)
        {
            return Collections.emptyList();
        }
        // Genres come only from the map built by buildListsByGenre. Until that has run, this is
        // empty even in INITIALIZED state.
        return mMusicListByGenre.keySet();
    }

    /**
     * Get an iterator over a shuffled collection of all tracks
     */
    public Iterable<MediaMetadataCompat> getShuffledMusic()
    {
        if (mCurrentState != State.INITIALIZED)
        {
            return Collections.emptyList();
        }
        // A fresh list per call, so shuffling never touches the stored data.
        List<MediaMetadataCompat> shuffled = new ArrayList<>(mMusicListById.size());
        for (MutableMediaMetadata mutableMetadata : mMusicListById.values())
        {
            shuffled.add(mutableMetadata.metadata);
        }
        Collections.shuffle(shuffled);
        return shuffled;
    }

    /**
     * Get music tracks of the given genre
     */
    public Iterable<MediaMetadataCompat> getMusicsByGenre(String genre)
    {
        // An unknown genre yields an empty list, not null. A known genre returns the stored list
        // itself.
        if (mCurrentState != State.INITIALIZED || !mMusicListByGenre.containsKey(genre))
        {
            return Collections.emptyList();
        }
        return mMusicListByGenre.get(genre);
    }

    /**
     * Very basic implementation of a search that filter music tracks with title containing
     * the given query.
     */
    public Iterable<MediaMetadataCompat> searchMusicBySongTitle(String query)
    {
        return searchMusic(MediaMetadataCompat.METADATA_KEY_TITLE, query);
    }

    /**
     * Very basic implementation of a search that filter music tracks with album containing
     * the given query.
     */
    public Iterable<MediaMetadataCompat> searchMusicByAlbum(String query)
    {
        return searchMusic(MediaMetadataCompat.METADATA_KEY_ALBUM, query);
    }

    /**
     * Very basic implementation of a search that filter music tracks with artist containing
     * the given query.
     */
    public Iterable<MediaMetadataCompat> searchMusicByArtist(String query)
    {
        return searchMusic(MediaMetadataCompat.METADATA_KEY_ARTIST, query);
    }

    /**
     * Case-insensitive substring match. Locale.US keeps lowercasing independent of the device
     * language. An empty query matches every track, and query must not be null.
     */
    Iterable<MediaMetadataCompat> searchMusic(String metadataField, String query)
    {
        if (mCurrentState != State.INITIALIZED)
        {
            return Collections.emptyList();
        }
        ArrayList<MediaMetadataCompat> result = new ArrayList<>();
        query = query.toLowerCase(Locale.US);
        for (MutableMediaMetadata track : mMusicListById.values())
        {
            if (track.metadata.getString(metadataField).toLowerCase(Locale.US)
                    .contains(query))
            {
                result.add(track.metadata);
            }
        }
        return result;
    }

    /**
     * Ids are rebuilt from that writer plus an index. With all set, indexes 0 to size-1 are probed
     * in order, so tracks with other indexes are skipped: with 3 tracks at indexes 0, 2 and 5,
     * only 0 and 2 come back. Otherwise only index -1 is looked up.
     */
    public Iterable<MediaMetadataCompat> getMusic(boolean all)
    {
        if (mCurrentState != State.INITIALIZED)
        {
            return Collections.emptyList();
        }

        ArrayList<MediaMetadataCompat> result = new ArrayList<>();

        // The writer is read from whichever entry the map yields first, so every stored track is
        // expected to carry the same writer value.
        String writer = (mMusicListById.values().iterator().next()).metadata.getString(MediaMetadataCompat.METADATA_KEY_WRITER);

        //add all MutableMediaMetadata
        if (all)
        {
            for (int i = 0; i < mMusicListById.size(); i++)
            {
                MutableMediaMetadata mutableMediaMetadata = mMusicListById.get(MediaMetadataBuilder.generateMediaId(writer, i));
                if (mutableMediaMetadata != null)
                {
                    result.add(mutableMediaMetadata.metadata);
                }
            }
        }
        else //get only the MutableMediaMetadata with index -1
        {
            MutableMediaMetadata mutableMediaMetadata = mMusicListById.get(MediaMetadataBuilder.generateMediaId(writer, -1L));
            if (mutableMediaMetadata != null)
            {
                result.add(mutableMediaMetadata.metadata);
            }
            else
            {
                Timber.tag(TAG).e("MusicProvider.getMusic()" + " metadata is null");
            }

        }

        return result;
    }

    /**
     * Returns null for unknown ids. The second null check covers removal between containsKey and
     * get.
     */
    public MediaMetadataCompat getMusic(String mediaId)
    {
        if (mMusicListById.containsKey(mediaId))
        {
            MutableMediaMetadata track = mMusicListById.get(mediaId);
            if (track != null)
            {
                return track.metadata;
            }
        }
        return null;
    }

    /**
     * Synchronized so two art updates cannot interleave. The builder produces a new object, and
     * the stored entry is switched to it.
     */
    public synchronized void updateMusicArt(String mediaId, Bitmap icon,
                                            Bitmap iconWhenInCompanion)
    {
        MediaMetadataCompat metadata = getMusic(mediaId);
        if (metadata == null)
        {
            return;
        }

        MediaMetadataCompat updatedMetadata = new MediaMetadataCompat.Builder(metadata).putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, icon)
                .putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, iconWhenInCompanion)
                .build();

        // The entry can vanish between the two lookups if the list is cleared meanwhile, which is
        // reported as an error.
        MutableMediaMetadata mutableMetadata = mMusicListById.get(mediaId);
        if (mutableMetadata == null)
        {
            throw new IllegalStateException("Unexpected error: Inconsistent data structures in " + "MusicProvider");
        }

        mutableMetadata.metadata = updatedMetadata;
    }

    /**
     * Set the current favorite
     */
    public void setFavorite(String mediaId, boolean isFavorite)
    {
        if (isFavorite)
        {
            mFavoriteTracks.add(mediaId);
        }
        else
        {
            mFavoriteTracks.remove(mediaId);
        }
    }

    /**
     * check if the current mediaId is favorite
     */
    public boolean isFavorite(String mediaId)
    {
        return mFavoriteTracks.contains(mediaId);
    }

    public boolean isInitialized()
    {
        return mCurrentState == State.INITIALIZED;
    }

    /*
     * Get the list of music tracks and group them by genre
     */
    private void buildListsByGenre()
    {
        synchronized (this)
        {
            ConcurrentMap<String, List<MediaMetadataCompat>> newMusicListByGenre = new ConcurrentHashMap<>();

            for (MutableMediaMetadata m : mMusicListById.values())
            {
                String genre = m.metadata.getString(MediaMetadataCompat.METADATA_KEY_GENRE);
                List<MediaMetadataCompat> list = newMusicListByGenre.get(genre);
                if (list == null)
                {
                    list = new ArrayList<>();
                    newMusicListByGenre.put(genre, list);
                }
                list.add(m.metadata);
            }

            mMusicListByGenre = newMusicListByGenre;
        }
    }

    /**
     * Add the given metadata to the list, keyed by its media id, and mark the provider as initialized
     *
     * @param metadata metadata containing {@link MediaMetadataCompat#METADATA_KEY_MEDIA_ID}
     * @return {@link MediaMetadataCompat#METADATA_KEY_MEDIA_ID}
     */
    public String addMetadataItem(MediaMetadataCompat metadata)
    {
        // An existing entry with the same media id is replaced. Any single add flips the provider
        // to INITIALIZED, and a null media id is rejected by ConcurrentHashMap.
        String mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        mMusicListById.put(mediaId, new MutableMediaMetadata(mediaId, metadata));
        mCurrentState = State.INITIALIZED;
        return mediaId;
    }

    /**
     * Only the tracks are cleared. State stays as it was, and favorites and the genre map are
     * kept.
     */
    public void clearMusicList()
    {
        mMusicListById.clear();
    }

    /**
     * Items are marked playable only, never browsable.
     */
    private MediaBrowserCompat.MediaItem createMediaItem(MediaMetadataCompat metadata)
    {
        // Build the item from a copy of the metadata
        MediaMetadataCompat copy = new MediaMetadataCompat.Builder(metadata).build();

        return new MediaBrowserCompat.MediaItem(copy.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }

}
