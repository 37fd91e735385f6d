/*
 * Immutable value pairing a podcast id with its auto-download flag. Equality and hashing cover
 * both fields, so instances compare by value and can serve as map keys or set members.
 */
package de.calteto.android.domain.models;

import java.util.Objects;

public class AutoDownloadState {
    private final String mPodcastId;
    private final boolean mAutoDownload;

    public AutoDownloadState(final String mPodcastId, final boolean mAutoDownload) {
        this.mPodcastId = mPodcastId;
        this.mAutoDownload = mAutoDownload;
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a base instance
     * even with identical fields.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final AutoDownloadState that = (AutoDownloadState) o;
        return mAutoDownload == that.mAutoDownload &&
                Objects.equals(mPodcastId, that.mPodcastId);
    }

    public String getPodcastId() {
        return mPodcastId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mPodcastId, mAutoDownload);
    }

    public boolean isAutoDownload() {
        return mAutoDownload;
    }

    @Override
    public String toString() {
        return "AutoDownloadState{" +
                "podcastId='" + mPodcastId + '\'' +
                ", mAutoDownload=" + mAutoDownload +
                '}';
    }
}
