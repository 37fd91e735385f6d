package de.calteto.player.cache;

import de.calteto.player.player.PlayableStream;

import java.util.HashMap;

import timber.log.Timber;

/**
 * Lazily created in-memory singleton mapping a composite key to PlayableStream; getInstance is not
 * synchronized.
 */
public class PlayableStreamCache {
    private static PlayableStreamCache mInstance;

    private static final String TAG = PlayableStreamCache.class.getSimpleName();

    HashMap<String, PlayableStream> mCache = new HashMap<>();

    private PlayableStreamCache() {
    }

    public static PlayableStreamCache getInstance() {
        if (mInstance == null) {
            mInstance = new PlayableStreamCache();
        }
        return mInstance;
    }

    public void clearCache() {
        mCache.clear();
    }

    /**
     * Returns null and logs an error when the key is absent.
     */
    public PlayableStream get(String id) {

        PlayableStream playableStream = mCache.get(id);

        if (playableStream == null) {
            Timber.tag(TAG).e("PlayableStream was not found in cache");
        } else {
            Timber.tag(TAG).d("PlayableStream was found in cache " + id);
        }
        return playableStream;
    }

    /**
     * Caches PlayableStream object in-memory.
     *
     * @param playableStream to be put in the cache
     * @param stationId      for which PlayableStream is requested
     * @param timestamp      as long when the PlayableStream is requested
     * @return                  id of PlayableStream object in the cache which is a concatenation of
     *                          stationId + "|" + timestamp
     */
    public String put(PlayableStream playableStream, long stationId, long timestamp) {
        // For example stationId 42 and timestamp 1000 give the key "42|1000"; the same pair
        // overwrites the earlier entry.
        String cacheKey = stationId+"|"+timestamp;

        Timber.tag(TAG).d("Put PlayableStream with id: " + cacheKey);
        mCache.put(cacheKey, playableStream);

        return cacheKey;
    }
}
