/*
 * Holds per-item user state: a favourite flag and rank, whether the detail was seen, a start time,
 * and a download request with its rank and start time. Subclasses supply the concrete type and can
 * reach the favourite fields directly because they are protected.
 */
package de.calteto.android.data.entities;

import java.util.Objects;

public abstract class UserStateEntity {

    protected boolean isFavourite;

    protected int favouriteRank;

    private boolean detailSeen;

    private long startedTime;

    /**
     * Boxed so that null, meaning not set, stays distinct from false; equals compares it with
     * Objects.equals to allow null.
     */
    private Boolean downloadRequested;

    private int downloadRank;

    private long downloadStartedTime;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserStateEntity that = (UserStateEntity) o;
        // The favourite flag and rank are left out of equality, and the getClass check means
        // instances of different subclasses are never equal even with identical state.
        return detailSeen == that.detailSeen
                && startedTime == that.startedTime
                && Objects.equals(downloadRequested, that.downloadRequested)
                && downloadRank == that.downloadRank
                && downloadStartedTime == that.downloadStartedTime;
    }

    public int getDownloadRank() {
        return downloadRank;
    }

    public long getDownloadStartedTime() {
        return downloadStartedTime;
    }

    public int getFavouriteRank() {
        return favouriteRank;
    }

    public long getStartedTime() {
        return startedTime;
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields used by equals, leaving out downloadStartedTime, so equal
        // objects still get equal hashes.
        return Objects.hash(detailSeen, startedTime, downloadRequested, downloadRank);
    }

    public boolean isDetailSeen() {
        return detailSeen;
    }

    /**
     * Returns the boxed value, which can be null; unboxing it into a boolean would then throw a
     * NullPointerException.
     */
    public Boolean isDownloadRequested() {
        return downloadRequested;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setDetailSeen(boolean detailSeen) {
        this.detailSeen = detailSeen;
    }

    public void setDownloadRank(int downloadRank) {
        this.downloadRank = downloadRank;
    }

    public void setDownloadRequested(Boolean downloadRequested) {
        this.downloadRequested = downloadRequested;
    }

    public void setDownloadStartedTime(long downloadStartedTime) {
        this.downloadStartedTime = downloadStartedTime;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public void setFavouriteRank(int favouriteRank) {
        this.favouriteRank = favouriteRank;
    }

    public void setStartedTime(long startedTime) {
        this.startedTime = startedTime;
    }

    @Override
    public String toString() {
        return "UserStateEntity{" +
                "detailSeen=" + detailSeen +
                ", startedTime=" + startedTime +
                ", downloadRequested=" + downloadRequested +
                ", downloadRank=" + downloadRank +
                '}';
    }
}
