/*
 * Immutable per-episode user state that adds playback completion, playback progress, download
 * progress, download start time and a new-for-user flag to UserState. It travels as a Parcelable:
 * writeToParcel writes the base fields first, then this class's own, and the private Parcel
 * constructor reads them back in that order via super(parcel). Equality and hashing cover the base
 * seen, started and download-requested values plus every field declared here, but not the
 * favourite flag or rank.
 */
package de.calteto.android.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class EpisodeUserState extends UserState {

    private final boolean mPlaybackDone;

    private final long playbackProgress;

    private final boolean newForUser;

    private final int downloadProgress;
    private final long downloadStarted;

    /**
     * Required by the Parcelable contract. The framework calls createFromParcel to rebuild an
     * instance through the private Parcel constructor.
     */
    public static final Parcelable.Creator<EpisodeUserState> CREATOR = new Parcelable.Creator<EpisodeUserState>() {
        @Override
        public EpisodeUserState createFromParcel(Parcel source) {
            return new EpisodeUserState(source);
        }

        @Override
        public EpisodeUserState[] newArray(int size) {
            return new EpisodeUserState[size];
        }
    };

    /**
     * All flags false and all numbers zero, including favourite false with rank 0.
     */
    public EpisodeUserState() {
        this(false, 0, false, false, 0, 0, false, 0, false, 0);
    }

    /**
     * The first three and last two arguments go to UserState and the rest are kept here, with
     * downloadStartDate stored in downloadStarted.
     */
    public EpisodeUserState(boolean detailSeen,
                            long startedTime,
                            boolean downloadRequested,
                            boolean mPlaybackDone,
                            long playbackProgress,
                            int downloadProgress,
                            boolean newForUser,
                            long downloadStartDate,
                            final boolean favourite,
                            final int favouriteRank) {
        super(detailSeen, startedTime, downloadRequested, favourite, favouriteRank);

        this.mPlaybackDone = mPlaybackDone;
        this.playbackProgress = playbackProgress;
        this.downloadProgress = downloadProgress;
        this.newForUser = newForUser;
        this.downloadStarted = downloadStartDate;
    }

    /**
     * Reads must mirror writeToParcel exactly. super(parcel) consumes the five base values first,
     * then booleans come back from ints where nonzero means true. Reordering either side shifts
     * every later value.
     */
    private EpisodeUserState(Parcel parcel) {
        super(parcel);
        this.mPlaybackDone = parcel.readInt() != 0;
        this.playbackProgress = parcel.readLong();
        this.newForUser = parcel.readInt() != 0;
        this.downloadProgress = parcel.readInt();
        this.downloadStarted = parcel.readLong();
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public long getDownloadStartDate() {
        return downloadStarted;
    }

    public long getPlaybackProgress() {
        return playbackProgress;
    }

    public boolean isNewForUser() {
        return newForUser;
    }

    public boolean isPlaybackDone() {
        return mPlaybackDone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans are written as 1 or 0 because the Parcel constructor reads them back with readInt()
     * != 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.mPlaybackDone ? 1 : 0);
        dest.writeLong(this.playbackProgress);
        dest.writeInt(this.newForUser ? 1 : 0);
        dest.writeInt(this.downloadProgress);
        dest.writeLong(this.downloadStarted);
    }

    @Override
    public String toString() {
        return "EpisodeUserState{" +
                super.toString() +
                ", done=" + mPlaybackDone +
                ", playbackProgress=" + playbackProgress +
                ", downloadProgress=" + downloadProgress +
                ", newForUser=" + newForUser +
                ", downloadStarted=" + downloadStarted +
                '}';
    }

    /**
     * Uses the same values as equals, so equal objects always hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                isDetailSeen(),
                getStartedTime(),
                isDownloadRequested(),
                mPlaybackDone,
                playbackProgress,
                downloadProgress,
                newForUser,
                downloadStarted);
    }

    /**
     * Requires an exact class match rather than instanceof, so only another EpisodeUserState can
     * compare equal.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;

        if (object == null
                || EpisodeUserState.class != object.getClass()) return false;

        EpisodeUserState that = (EpisodeUserState) object;

        return this.isDetailSeen() == that.isDetailSeen()
                && this.getStartedTime() == that.getStartedTime()
                && this.isDownloadRequested() == that.isDownloadRequested()
                && this.mPlaybackDone == that.mPlaybackDone
                && this.playbackProgress == that.playbackProgress
                && this.downloadProgress == that.downloadProgress
                && this.downloadStarted == that.downloadStarted
                && this.newForUser == that.newForUser;
    }
}
