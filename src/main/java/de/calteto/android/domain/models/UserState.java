/*
 * Abstract immutable base for per-item user state, holding the seen flag, start time,
 * download-request flag and favourite flag and rank that both subclasses share. Subclasses chain
 * to its Parcel constructor and writeToParcel, so the base values always come first in the parcel
 * stream.
 */
package de.calteto.android.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class UserState implements DataModel, Parcelable {

    private final boolean detailSeen;
    private final long startedTime;
    private final boolean downloadRequested;
    protected final boolean favorite;
    protected final int favouriteRank;

    /**
     * Package-private, so only classes in this package can build instances through it.
     */
    UserState(boolean detailSeen, long startedTime, boolean downloadRequested, boolean favorite, int favouriteRank) {
        this.detailSeen = detailSeen;
        this.startedTime = startedTime;
        this.downloadRequested = downloadRequested;
        this.favorite = favorite;
        this.favouriteRank = favouriteRank;
    }

    /**
     * Reads favourite, rank, seen, started time and download request in that order, matching
     * writeToParcel. This differs from the field declaration order, so both methods must change
     * together.
     */
    protected UserState(Parcel parcel) {
        this.favorite = parcel.readInt() != 0;
        this.favouriteRank = parcel.readInt();
        this.detailSeen = parcel.readInt() != 0;
        this.startedTime = parcel.readLong();
        this.downloadRequested = parcel.readInt() != 0;
    }

    public int getFavouriteRank() {
        return favouriteRank;
    }

    public long getStartedTime() {
        return startedTime;
    }

    public boolean isDetailSeen() {
        return detailSeen;
    }

    public boolean isDownloadRequested() {
        return downloadRequested;
    }

    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public String toString() {
        return "UserState{" +
                "detailSeen=" + detailSeen +
                ", startedTime=" + startedTime +
                ", downloadRequested=" + downloadRequested +
                '}';
    }

    /**
     * Booleans are stored as 1 or 0 ints, the form the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.favorite ? 1 : 0);
        dest.writeInt(this.favouriteRank);
        dest.writeInt(this.detailSeen ? 1 : 0);
        dest.writeLong(this.startedTime);
        dest.writeInt(this.downloadRequested ? 1 : 0);
    }
}
