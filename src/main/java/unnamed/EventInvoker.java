/*
 * Replays one playback event onto a listener: invoke casts its argument to the listener and calls
 * the callback that kind selects, passing the stored event time and integer. The long-taking
 * constructor sets kind 7 and ignores the long, the media-item one sets kind 1 and ignores the
 * item; kind 7, like any value outside 0 to 6, reaches the default discontinuity call.
 */
package unnamed;

import androidx.media3.common.MediaItem;

public final class EventInvoker implements ResultCallback {
	public final byte kind;
	public final PlaybackEventTime target;
	public final int index;

	public EventInvoker(PlaybackEventTime target, int index, byte kind) {
		this.kind = kind;
		this.target = target;
		this.index = index;
	}

	public EventInvoker(PlaybackEventTime target, int index, long time) {
		this.kind = 7;
		this.target = target;
		this.index = index;
	}

	public EventInvoker(PlaybackEventTime target, MediaItem item, int index) {
		this.kind = 1;
		this.target = target;
		this.index = index;
	}

	@Override
	public final void invoke(Object it) {
		int index = this.index;
		PlaybackEventListener eventListener = (PlaybackEventListener) it;
		PlaybackEventTime target = this.target;
		switch (this.kind) {
			default: eventListener.onPositionDiscontinuity(target, index); break;
			case 6: eventListener.onDeviceVolumeChanged(target, index); break;
			case 5: eventListener.onTimelineChanged(target, index); break;
			case 4: eventListener.onAudioSessionIdChanged(target, index); break;
			case 3: eventListener.onSuppressionReasonChanged(target, index); break;
			case 2: eventListener.onRepeatModeChanged(target, index); break;
			case 1: eventListener.onMediaItemTransition(target, index); break;
			case 0: eventListener.onPlaybackStateChanged(target, index);
		}
	}
}
