/*
 * Immutable snapshot of an item's download status: its id, title, whether a download was requested
 * and whether it finished. It satisfies Downloadable through the id and title getters. Equality
 * and hashing cover all four fields.
 */
package de.calteto.android.domain.models;

import java.util.Objects;

public class DownloadState implements Downloadable {
    private final String mId;
    /**
     * Boxed, so it may be null as distinct from false. equals and hashCode go through Objects
     * helpers, so a null here only matches another null.
     */
    private final Boolean mDownloadRequested;
    private final boolean mDownloadDone;
    private final String mTitle;

    public DownloadState(final String mId, Boolean mDownloadRequested, boolean mDownloadDone, final String mTitle) {
        this.mId = mId;
        this.mDownloadRequested = mDownloadRequested;
        this.mDownloadDone = mDownloadDone;
        this.mTitle = mTitle;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final DownloadState that = (DownloadState) o;
        return mDownloadDone == that.mDownloadDone &&
                Objects.equals(mId, that.mId) &&
                Objects.equals(mDownloadRequested, that.mDownloadRequested) &&
                Objects.equals(mTitle, that.mTitle);
    }

    /**
     * May return null, and unboxing it straight into a boolean would then throw.
     */
    public Boolean getDownloadRequested() {
        return mDownloadRequested;
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, mDownloadRequested, mDownloadDone, mTitle);
    }

    public boolean isDownloadDone() {
        return mDownloadDone;
    }

    @Override
    public String toString() {
        return "DownloadState{" +
                "mId='" + mId + '\'' +
                ", mDownloadRequested=" + mDownloadRequested +
                ", mDownloadDone=" + mDownloadDone +
                ", mTitle='" + mTitle + '\'' +
                '}';
    }
}
