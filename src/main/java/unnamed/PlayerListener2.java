/*
 * Keeps an InterstitialHolder's ad in step with the player. Position discontinuities and non-empty
 * timeline changes reset and then update the ad, while repeat and shuffle changes only update it.
 */
package unnamed;

public final class PlayerListener2 implements PlayerListener {

	public final InterstitialHolder holder;

	public PlayerListener2(InterstitialHolder holder) {
		this.holder = holder;
	}

	@Override public final void onPositionDiscontinuity(PositionInfo o, PositionInfo n, int r) {
		InterstitialHolder holder = this.holder;
		// Reset always runs before update.
		holder.resetAd();
		holder.updateAd();
	}

	@Override public final void onRepeatModeChanged(int repeatMode) { holder.updateAd(); }

	@Override public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) { holder.updateAd(); }

	@Override public final void onTimelineChanged(Timeline timeline, int reason) {
		// Empty timelines are ignored and leave the current ad untouched.
		if (timeline.isEmpty()) return;
		InterstitialHolder holder = this.holder;
		holder.resetAd();
		holder.updateAd();
	}

}
