/*
 * Stands in for a media period that exists only once createPeriod asks the media source for one.
 * prepare and createPeriod work in either order: whichever runs second starts preparing the real
 * period with this object as its callback, so prepared and continue-loading events reach the
 * stored callback with this wrapper as their source. Most other methods forward straight to the
 * real period and need createPeriod to have run; only continueLoading, isLoading and
 * maybeThrowPrepareError check for a missing period. A set pending seek replaces the start
 * position at creation, preparation and in selectTracks, which clears it.
 */
package unnamed;

public final class DeferredMediaPeriod implements MediaPeriod, PeriodCallback {

    public final MediaPeriodId id;
    public final Allocator allocator;
    public final long startPositionUs;

    /**
     * Must be set before createPeriod, whose getClass null check throws NullPointerException
     * otherwise.
     */
    public MediaSource mediaSource;
    public MediaPeriod mediaPeriod;
    /**
     * Non-null once prepare has run; createPeriod uses it to decide whether to prepare the new
     * period at once.
     */
    public PeriodCallback callback;
    // -9223372036854775807L marks an unset position
    public long pendingSeekUs;

    public DeferredMediaPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        this.id = id;
        this.allocator = allocator;
        this.startPositionUs = startPositionUs;
        this.pendingSeekUs = -9223372036854775807L;
    }

    @Override
    public final void discardBuffer(long positionUs) {
        String msg = Constants.value;
        this.mediaPeriod.discardBuffer(positionUs);
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
        String msg = Constants.value;
        this.mediaPeriod.reevaluateBuffer(positionUs);
    }

    @Override
    public final boolean continueLoading(LoadingInfo loadingInfo) {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        // Before createPeriod the wrapper reports that it cannot load instead of failing.
        if (mediaPeriod == null) {
            return false;
        }
        return mediaPeriod.continueLoading(loadingInfo);
    }

    @Override
    public final long seekToUs(long positionUs) {
        String msg = Constants.value;
        return this.mediaPeriod.seekToUs(positionUs);
    }

    @Override
    public final void onContinueLoadingRequested(SequenceLoader source) {
        MediaPeriod mediaPeriod = (MediaPeriod) source;
        String msg = Constants.value;
        this.callback.onContinueLoadingRequested(this);
    }

    @Override
    public final void prepare(PeriodCallback callback, long positionUs) {
        this.callback = callback;
        MediaPeriod mediaPeriod = this.mediaPeriod;
        if (mediaPeriod != null) {
            // The period already exists, so it is prepared now, starting at the pending seek if
            // one is set or else at the start position.
            mediaPeriod.prepare(this, pendingSeekUs == -9223372036854775807L ? startPositionUs : pendingSeekUs);
        }
    }

    @Override
    public final long getAdjustedSeekPositionUs(long positionUs, SeekParameters parameters) {
        String msg = Constants.value;
        return this.mediaPeriod.getAdjustedSeekPositionUs(positionUs, parameters);
    }

    @Override
    public final void onPrepared(MediaPeriod mediaPeriod) {
        String msg = Constants.value;
        this.callback.onPrepared(this);
    }

    @Override
    public final long selectTracks(TrackSelection[] trackSelections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        // Only a call made at the original start position is redirected; e.g. start 0 and pending
        // 5000000 turn positionUs 0 into 5000000, while positionUs 2000000 passes unchanged.
        if (pendingSeekUs != -9223372036854775807L && positionUs == startPositionUs) {
            positionUs = pendingSeekUs;
        }
        // The pending seek is consumed here whether or not it was used, so later calls get
        // positionUs as given.
        pendingSeekUs = -9223372036854775807L;
        String msg = Constants.value;
        return this.mediaPeriod.selectTracks(trackSelections, mayRetainStreamFlags, streams, streamResetFlags, positionUs);
    }

    public final void createPeriod(MediaPeriodId mediaPeriodId) {
        long positionUs = pendingSeekUs == -9223372036854775807L ? startPositionUs : pendingSeekUs;
        MediaSource mediaSource = this.mediaSource;
        mediaSource.getClass();
        this.mediaPeriod = mediaSource.createPeriod(mediaPeriodId, allocator, positionUs);
        // prepare already ran and found no period, so the new period is prepared here instead.
        if (callback != null) {
            mediaPeriod.prepare(this, positionUs);
        }
    }

    @Override
    public final long getNextLoadPositionUs() {
        String msg = Constants.value;
        return this.mediaPeriod.getNextLoadPositionUs();
    }

    @Override
    public final long getBufferedPositionUs() {
        String msg = Constants.value;
        return this.mediaPeriod.getBufferedPositionUs();
    }

    @Override
    public final boolean isLoading() {
        MediaPeriod mediaPeriod = this.mediaPeriod;
        if (mediaPeriod == null) {
            return false;
        }
        return mediaPeriod.isLoading();
    }

    @Override
    public final void maybeThrowPrepareError() {
        if (mediaPeriod != null) {
            mediaPeriod.maybeThrowPrepareError();
        } else if (mediaSource != null) {
            mediaSource.releaseSource();
        }
    }

    @Override
    public final TrackGroupArray getTrackGroups() {
        String msg = Constants.value;
        return mediaPeriod.getTrackGroups();
    }

    @Override
    public final long getDiscontinuityUs() {
        String msg = Constants.value;
        return mediaPeriod.getDiscontinuityUs();
    }
}
