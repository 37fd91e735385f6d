/*
 * Defines a playback engine that a manager drives: it plays queue items, pauses, seeks and stops,
 * and it keeps a state code, a stream position and a media id. It reports back through its nested
 * Callback. When the manager switches engines, it reads position and media id from the old engine
 * and writes them into the new one. The new engine's setters must therefore accept values read
 * from another engine, including a position clamped to zero.
 */
package de.calteto.player.service.playback.interfaces;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

public interface Playback  {


    boolean isPlaying();
    boolean isCast();

    int getState();
    boolean isConnected(Context context);

    void play(MediaSessionCompat.QueueItem item);
    /**
     * Stop the current playback.
     */
    void stop(boolean notifyListeners);
    void pause();
    void seekTo(int position);

    void setCallback(Callback callback);

    void setCurrentStreamPosition(long pos);
    void updateLastKnownStreamPosition();
    long getCurrentStreamPosition();

    void setCurrentMediaId(String mediaId);
    String getCurrentMediaId();

    void setState(int playlingStoped);

    void start(Context context);

    interface Callback {
        void onCompletion();
        void onPlaybackStatusChanged(int state, long stationId, long podcastEpisodeId);
        void onError(String error);
        /**
         * @param mediaId being currently played
         */
        void setCurrentMediaId(String mediaId, boolean isPodcast);
    }
}
