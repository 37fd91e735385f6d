/*
 * Wraps a child media source and publishes a clipped view of its timeline, feeding the same
 * absolute start and end bounds to every period it creates. Each child timeline change runs
 * updateClipping unless an earlier clipping attempt failed; a failure is stored, copied into every
 * live period and rethrown from maybeThrowError. releaseSource clears the stored error and clipped
 * timeline, so the next preparation recomputes bounds.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.ClippingMediaSource$IllegalClippingException;

import java.util.ArrayList;

public final class ClippedMediaSource extends WrappingSource {
	public final ArrayList enabledChildren;
	public final ClippingConfig clipConfig;
	public final Window2 window;
	public ClippingMediaSource$IllegalClippingException clippingError;
	public ClippedTimeline clippingSource;
	/**
	 * Long.MIN_VALUE marks an unbounded end and is kept as is when bounds are recomputed.
	 */
	public long windowEndUs;
	public long windowStartUs;

	public ClippedMediaSource(WebViewHolder clippingMediaSource) {
		super((AbstractMediaSource) clippingMediaSource.primary);
		ClippingConfigBuilder builder = (ClippingConfigBuilder) clippingMediaSource.secondary;
		this.clipConfig = new ClippingConfig(builder);
		this.enabledChildren = new ArrayList();
		this.window = new Window2();
	}

	@Override
	public final void onChildTimelineChanged(MediaTimeline timeline) {
		if (this.clippingError != null) return;
		this.updateClipping(timeline);
	}

	public final void updateClipping(MediaTimeline timeline) {
		Window2 window = this.window;
		timeline.getWindow(0, window);
		long positionInPeriodUs = window.positionInFirstPeriodUs;
		ArrayList children = this.enabledChildren;
		boolean empty = children.isEmpty();
		ClippingConfig config = this.clipConfig;
		long endUs = Long.MIN_VALUE;
		long startUs;
		// Bounds stay frozen only while periods exist, a clipped timeline was built and dynamic
		// updates are off. Example: stored start 5,000,000 with period position 1,000,000 gives
		// startUs 4,000,000.
		if (!empty && this.clippingSource != null && !config.allowDynamicUpdates) {
			// Keep the existing clipping window, relative to the new period position.
			startUs = this.windowStartUs - positionInPeriodUs;
			long currentEndUs = this.windowEndUs;
			if (currentEndUs != Long.MIN_VALUE) endUs = currentEndUs - positionInPeriodUs;
		} else {
			startUs = config.startUs;
			long configEndUs = config.endUs;
			// Shifts start and any finite end by the window's default position: config 0 to
			// 10,000,000 with default 2,000,000 clips 2,000,000 to 12,000,000.
			if (config.relativeToDefaultPosition) {
				long defaultPositionUs = window.defaultPositionUs;
				startUs += defaultPositionUs; if (configEndUs != Long.MIN_VALUE) endUs = defaultPositionUs + configEndUs; else endUs = configEndUs;
			} else {
				endUs = configEndUs;
			} this.windowStartUs = positionInPeriodUs + startUs; this.windowEndUs = configEndUs == Long.MIN_VALUE ? Long.MIN_VALUE : positionInPeriodUs + endUs; int size = children.size(); for (int i = 0; i < size; ++i) {
				// The recomputed absolute bounds, period position added, are pushed into every
				// live period.
				ClippedPeriod period = (ClippedPeriod) children.get(i); long periodStartUs = this.windowStartUs; long periodEndUs = this.windowEndUs; period.startUs = periodStartUs; period.endUs = periodEndUs;
			}
		}
		ClippedTimeline clipped;
		try {
			// Building the clipped timeline can throw; then nothing is published and every live
			// period gets the error.
			clipped = this.clippingSource = new ClippedTimeline(timeline, startUs, endUs, config.allowUnseekableMedia);
		} catch (ClippingMediaSource$IllegalClippingException e) {
			this.clippingError = e;

			for (int i = 0; i < children.size(); ++i) {
				((ClippedPeriod) children.get(i)).clippingError = this.clippingError;
			} return;
		} this.publishTimeline(clipped);
	}

	@Override
	public final boolean canUpdateMediaItem(MediaItem item) {
		AbstractMediaSource source = this.mediaSource;
		boolean canUpdate;
		// Allowed only if the child accepts the item and its current item's e equals the new
		// item's e.
		if (source.canUpdateMediaItem(item) && source.getMediaItem().e.equals(item.e)) canUpdate = true; else canUpdate = false; return canUpdate;
	}

	@Override
	public final PeriodHandle createPeriod(PeriodId id, ToStringBuilder allocator, long startPositionUs) {
		// New periods copy the current window bounds; the initial-discontinuity flag is the
		// inverse of disableInitialDiscontinuity.
		ClippedPeriod period = new ClippedPeriod(this.mediaSource.createPeriod(id, allocator, startPositionUs), !this.clipConfig.disableInitialDiscontinuity, this.windowStartUs, this.windowEndUs, 0);
		this.enabledChildren.add(period); return period;
	}

	@Override
	public final void maybeThrowError() {
		try {
			ClippingMediaSource$IllegalClippingException error = this.clippingError;
			if (error != null) throw error;
			super.maybeThrowError();
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public final void releasePeriod(PeriodHandle handle) {
		ArrayList children = this.enabledChildren;
		// checkState fails for a handle this source is not tracking. Once the last period is gone
		// and dynamic updates are off, bounds are recomputed from the stored timeline so later
		// periods start from the configuration again.
		Checks.checkState(children.remove(handle)); PeriodHandle child = ((ClippedPeriod) handle).mediaPeriod; this.mediaSource.releasePeriod(child); if (children.isEmpty() && !this.clipConfig.allowDynamicUpdates) {
			this.updateClipping(this.clippingSource.timeline);
		}
	}

	@Override
	public final void releaseSource() {
		super.releaseSource();
		this.clippingError = null;
		this.clippingSource = null;
	}

	@Override
	public final void updateMediaItem(MediaItem item) {
		this.mediaSource.updateMediaItem(item);
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
