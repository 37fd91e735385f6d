/*
 * Media source for one item that publishes a single timeline from its duration, live and seekable
 * flags, and creates playback periods that load the item's URI through a new data source each
 * time. The timeline is wrapped as a placeholder until the first update through
 * updateFromCallback; afterwards it is republished only when duration, live or seekable state
 * changes. prepareSource keeps the transfer listener for later data sources and binds the DRM
 * manager to the calling thread's looper before the first timeline is published.
 */
package unnamed;

import android.net.Uri;
import android.os.Looper;

import androidx.media3.common.MediaItem;

import java.util.Objects;

public final class SinglePeriodMediaSource extends AbstractMediaSource {
	public final CallbackAdapter callbackAdapter;
	public final NoOpCallback noOpCallback;
	public final androidx.media3.common.b options;
	public final DataSourceProvider dataSourceFactory;
	public final DrmManager drmSessionManager;
	public boolean isPlaceholderTimeline;
	public MediaItem mediaItem;
	public boolean isLoading;
	public boolean isLive;
	public boolean isSeekable;
	public long durationUs;
	public TransferStateListener transferListener;

	public SinglePeriodMediaSource(MediaItem mediaItem, DataSourceProvider dataSourceFactory, CallbackAdapter callbackAdapter, DrmManager drmSessionManager, NoOpCallback loadErrorHandlingPolicy, androidx.media3.common.b options) {
		this.mediaItem = mediaItem;
		this.dataSourceFactory = dataSourceFactory;
		this.callbackAdapter = callbackAdapter;
		this.drmSessionManager = drmSessionManager;
		this.noOpCallback = loadErrorHandlingPolicy;
		this.options = options;
		this.isPlaceholderTimeline = true;
		// Sentinel for an unset duration; updateFromCallback keeps the stored duration when it
		// receives this value.
		this.durationUs = -9223372036854775807L;
	}

	@Override
	public final boolean canUpdateMediaItem(MediaItem mediaItem) {
		ItemConfig configuration = this.getMediaItem().b;
		// getClass() on a null configuration throws NullPointerException, so the current item must
		// have one.
		configuration.getClass();
		ItemConfig requestLocalConfiguration = mediaItem.b;
		// An update is allowed only when the new item has a configuration whose uri, durationMs
		// and cacheKey all match.
		return requestLocalConfiguration != null && requestLocalConfiguration.uri.equals(configuration.uri) && requestLocalConfiguration.durationMs == configuration.durationMs && Objects.equals(requestLocalConfiguration.cacheKey, configuration.cacheKey);
	}

	@Override
	public final PeriodHandle createPeriod(PeriodId id, ToStringBuilder allocator, long startPositionUs) {
		DataSourceHandle dataSource = this.dataSourceFactory.createDataSource();
		TransferStateListener transferListener = this.transferListener;
		// Attached only if prepareSource has stored a listener.
		if (transferListener != null) {
			dataSource.addTransferListener(transferListener);
		}
		ItemConfig configuration = this.getMediaItem().b;
		configuration.getClass();
		Uri uri = configuration.uri;
		this.playerId.getClass();
		ExtractorsProvider callback = (ExtractorsProvider) this.callbackAdapter.value;
		ToStringBuilder serverInfo = new ToStringBuilder((byte) 5, callback);
		DrmEventDispatcher mediaSourceEventDispatcher = new DrmEventDispatcher(this.drmEvents.listeners, 0, id);
		ContentHandler loader = this.createEventDispatcher(id);
		return new PlaybackController2(uri, dataSource, serverInfo, this.drmSessionManager, mediaSourceEventDispatcher, this.noOpCallback, loader, this, allocator, configuration.cacheKey, this.options, MathUtils.msToUs(configuration.durationMs), null);
	}

	@Override
	public final synchronized MediaItem getMediaItem() {
		return this.mediaItem;
	}

	@Override
	public final void prepareSource(TransferStateListener transferListener) {
		this.transferListener = transferListener;
		Looper applicationLooper = Looper.myLooper();
		applicationLooper.getClass();
		this.playerId.getClass();
		this.drmSessionManager.setPlayer(applicationLooper, this.playerId);
		this.drmSessionManager.prepare();
		this.refreshSourceInfo();
	}

	@Override
	public final void releasePeriod(PeriodHandle src) {
		PlaybackController2 mediaSource = (PlaybackController2) src;
		// Sample queues are drained and their DRM sessions released only after preparation; the
		// loader, pending handler messages and callback are cleared in every case.
		if (mediaSource.prepared) {
			for (SampleBuffer sampleQueue : mediaSource.sampleQueues) {
				sampleQueue.discardToEnd();
				DrmSessionRef drmSession = sampleQueue.drmSession;
				if (drmSession != null) {
					drmSession.release(sampleQueue.drmEventDispatcher);
					sampleQueue.drmSession = null;
					sampleQueue.downstreamFormat = null;
				}
			}
		}

		mediaSource.loader.release(mediaSource);
		mediaSource.handler.removeCallbacksAndMessages((Object) null);
		mediaSource.callback = null;
		mediaSource.released = true;
	}

	@Override
	public final void releaseSource() {
		this.drmSessionManager.release();
	}

	@Override
	public final synchronized void updateMediaItem(MediaItem mediaItem) {
		this.mediaItem = mediaItem;
	}

	public final void refreshSourceInfo() {
		MediaTimeline timeline = new FixedTimeline(this.durationUs, this.isLive, this.isSeekable, this.getMediaItem());
		// Placeholder wrapping stays until updateFromCallback first runs its update branch.
		if (this.isPlaceholderTimeline) {
			timeline = new PlaceholderTimeline(timeline);
		}

		this.publishTimeline(timeline);
	}

	public final void updateFromCallback(long duration, PlaybackEvent tag, boolean isSeekable) {
		// Returns with no change only when isLoading is already set and the tag now reports
		// loaded.
		if (!this.isLoading || !tag.isLoaded()) {
			this.isLoading = !tag.isLoaded();
			if (duration == -9223372036854775807L) {
				duration = this.durationUs;
			}

			boolean isLive = tag.isLive();
			// The first update always republishes because the placeholder flag is set; later calls
			// with the same duration, live and seekable values publish nothing.
			if (this.isPlaceholderTimeline || this.durationUs != duration || this.isLive != isLive || this.isSeekable != isSeekable) {
				this.durationUs = duration;
				this.isLive = isLive;
				this.isSeekable = isSeekable;
				this.isPlaceholderTimeline = false;
				this.refreshSourceInfo();
			}
		}
	}
}
