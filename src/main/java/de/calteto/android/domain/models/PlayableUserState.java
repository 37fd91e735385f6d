/*
 * Immutable user state for playable items that adds a download rank, an auto-download flag and a
 * subscribed flag to UserState. It round-trips through a Parcel with the base fields first, then
 * the three fields here in declaration order. Equality and hashing cover the base and favourite
 * values plus download rank and auto-download, but not the subscribed flag, so two states
 * differing only in subscription compare equal.
 */
package de.calteto.android.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class PlayableUserState extends UserState {

    private final int mDownloadRank;

    private final boolean mIsAutoDownload;

    private final boolean mIsSubscribed;

    public static final Parcelable.Creator<PlayableUserState> CREATOR = new Parcelable.Creator<PlayableUserState>() {
        @Override
        public PlayableUserState createFromParcel(Parcel source) {
            return new PlayableUserState(source);
        }

        @Override
        public PlayableUserState[] newArray(int size) {
            return new PlayableUserState[size];
        }
    };

    /**
     * Default state: nothing seen, requested, favourited, auto-downloaded or subscribed, and every
     * count zero.
     */
    public PlayableUserState() {
        this(false, 0, false, 0, false, 0, false, false);
    }

    /**
     * Like the default state, but the favourite flag comes from the argument while its rank stays
     * zero.
     */
    public PlayableUserState(boolean isFavourite) {
        this(false, 0, false, 0, isFavourite, 0, false, false);
    }

    public PlayableUserState(boolean detailSeen,
                             long startedTime,
                             boolean downloadRequested,
                             int downloadRank,
                             boolean favourite,
                             final int favouriteRank,
                             boolean isAutoDownload,
                             boolean isSubscribed) {
        super(detailSeen, startedTime, downloadRequested, favourite, favouriteRank);

        this.mDownloadRank = downloadRank;
        this.mIsAutoDownload = isAutoDownload;
        this.mIsSubscribed = isSubscribed;
    }

    /**
     * Must read in the order writeToParcel wrote: the base fields via super(parcel), then rank,
     * auto-download and subscribed, with nonzero ints meaning true.
     */
    private PlayableUserState(Parcel parcel) {
        super(parcel);
        this.mDownloadRank = parcel.readInt();
        this.mIsAutoDownload = parcel.readInt() != 0;
        this.mIsSubscribed = parcel.readInt() != 0;
    }

    public int getDownloadRank() {
        return mDownloadRank;
    }

    public boolean isAutoDownload() {
        return mIsAutoDownload;
    }

    public boolean isSubscribed() {
        return mIsSubscribed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.mDownloadRank);
        dest.writeInt(this.mIsAutoDownload ? 1 : 0);
        dest.writeInt(this.mIsSubscribed ? 1 : 0);
    }

    /**
     * The base toString omits favourite and rank, so they are appended here. The subscribed flag
     * is not printed.
     */
    @Override
    public String toString() {
        return "PlayableUserState{" +
                "UserState{" + super.toString() +
                "}, favourite=" + isFavorite() +
                ", favouriteRank=" + getFavouriteRank() +
                ", downloadRank=" + mDownloadRank +
                ", isAutoDownload=" + mIsAutoDownload +
                '}';
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                isDetailSeen(),
                getStartedTime(),
                isDownloadRequested(),
                isFavorite(),
                getFavouriteRank(),
                mDownloadRank,
                mIsAutoDownload);
    }

    /**
     * Requires the exact PlayableUserState class, so it never equals an EpisodeUserState even when
     * the base fields match.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;

        if (object == null
                || PlayableUserState.class != object.getClass()) return false;

        PlayableUserState that = (PlayableUserState) object;

        return this.isDetailSeen() == that.isDetailSeen()
                && this.getStartedTime() == that.getStartedTime()
                && this.isDownloadRequested() == that.isDownloadRequested()
                && this.isFavorite() == that.isFavorite()
                && this.getFavouriteRank() == that.getFavouriteRank()
                && this.mDownloadRank == that.mDownloadRank
                && this.mIsAutoDownload == that.mIsAutoDownload;
    }
}
