/*
 * Adds episode-specific state on top of UserStateEntity: whether and when playback finished, how
 * far playback got, and download progress, completion and visibility. equals and hashCode include
 * the inherited state through super. EpisodeEntity.deepEquals relies on this equals to detect user
 * state changes.
 */
package de.calteto.android.data.entities;

import java.util.Objects;

/**
 * User state fields specific to an episode.
 */
public class EpisodeUserStateEntity extends UserStateEntity {

    private boolean playbackDone;

    private long playbackDoneTime;

    private long playbackProgress;


    private int downloadProgress;

    private boolean downloadDone;

    private boolean downloadVisible;


    @Override
    public boolean equals( Object o )
    {
        if( this == o )
        {
            return true;
        }
        if( o == null || getClass() != o.getClass() )
        {
            return false;
        }
        // The inherited fields must match as well; the class check above already ensures o is
        // exactly this type.
        if( !super.equals( o ) )
        {
            return false;
        }
        EpisodeUserStateEntity userState = (EpisodeUserStateEntity) o;
        // All six own fields must match, so a single difference, such as playbackProgress 1200
        // versus 1300, makes two states unequal.
        return playbackDone == userState.playbackDone &&
                playbackDoneTime == userState.playbackDoneTime &&
                playbackProgress == userState.playbackProgress &&
                downloadProgress == userState.downloadProgress &&
                downloadDone == userState.downloadDone &&
                downloadVisible == userState.downloadVisible;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public long getPlaybackDoneTime() {
        return playbackDoneTime;
    }

    public long getPlaybackProgress() {
        return playbackProgress;
    }

    @Override
    public int hashCode()
    {
        // Combines super.hashCode with the same six fields used in equals, so equal states get
        // equal hashes.
        return Objects.hash( super.hashCode(), playbackDone, playbackDoneTime, playbackProgress, downloadProgress, downloadDone, downloadVisible );
    }

    public boolean isDownloadDone() {
        return downloadDone;
    }

    public boolean isDownloadVisible() {
        return downloadVisible;
    }

    public boolean isPlaybackDone() {
        return playbackDone;
    }

    public void setDownloadDone( boolean downloadDone ) {
        this.downloadDone = downloadDone;
    }

    public void setDownloadProgress( int downloadProgress ) {
        this.downloadProgress = downloadProgress;
    }

    public void setDownloadVisible( boolean downloadVisible ) {
        this.downloadVisible = downloadVisible;
    }

    public void setPlaybackDone( boolean playbackDone ) {
        this.playbackDone = playbackDone;
    }

    public void setPlaybackDoneTime( long playbackDoneTime ) {
        this.playbackDoneTime = playbackDoneTime;
    }

    public void setPlaybackProgress( long playbackProgress ) {
        this.playbackProgress = playbackProgress;
    }

    @Override
    public String toString() {
        return "EpisodeUserStateEntity{" +
                super.toString() +
                ", playbackDone=" + playbackDone +
                ", playbackProgress=" + playbackProgress +
                ", downloadProgress=" + downloadProgress +
                ", downloadDone=" + downloadDone +
                ", downloadVisible=" + downloadVisible +
                '}';
    }
}
