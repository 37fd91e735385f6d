/*
 * Forwards each player operation to a single PlaybackSession, almost always as the same call with
 * the same arguments. Listeners are the one place with state: each caller listener is wrapped once
 * in a ForwardingListener bound to this forwarder, and an identity map under its own lock
 * remembers that wrapper so the same object is registered and later removed. A few calls are
 * reshaped on the way: play and pause become play-when-ready writes, bulk add and clear use
 * Integer.MAX_VALUE as an open end, and several video surface calls go through clearVideoOutput.
 */
package unnamed;

import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;

import java.util.IdentityHashMap;
import java.util.List;

public abstract class PlayerForwarder implements PlayerInterface {

	/**
	 * The one session every call is sent to; addListener also writes its listeners list directly.
	 */
	public final PlaybackSession player;
	/**
	 * Maps each caller listener, compared by identity rather than equals, to the
	 * ForwardingListener registered with the session for it; all access synchronizes on the map
	 * itself.
	 */
	public final IdentityHashMap listenerMap;

	/**
	 * Starts with an empty map, so no wrapper exists until the first addListener.
	 */
	public PlayerForwarder(PlaybackSession player) {
		IdentityHashMap listeners = new IdentityHashMap();
		this.player = player;
		this.listenerMap = listeners;
	}

	@Override
	public void setDeviceVolume(int volume) {
		player.setDeviceVolume(volume);
	}

	@Override
	public void increaseDeviceVolume() {
		player.increaseDeviceVolume();
	}

	@Override
	public TrackSelectionParams getTrackSelectionParameters() {
		return player.getTrackSelectionParameters();
	}

	@Override
	public MediaMetadataFields getPlaylistMetadata() {
		return player.getPlaylistMetadata();
	}

	@Override
	public void setMediaItem(MediaItem mediaItem, int index) {
		player.setMediaItem(mediaItem, index);
	}

	@Override
	public void setMediaItems(List list) {
		player.setMediaItems(list);
	}

	@Override
	public TextCues getTextCues() {
		return player.getTextCues();
	}

	@Override
	public long getContentBufferedPosition() {
		return player.getContentBufferedPosition();
	}

	/**
	 * Declared final, so subclasses cannot change this forwarding, nor that of
	 * getApplicationLooper and getAudioSessionId.
	 */
	@Override
	public final void setAudioAttributes(PlayerCommand audioAttributes, boolean handleAudioFocus) {
		player.setAudioAttributes(audioAttributes, handleAudioFocus);
	}

	@Override
	public MediaItem getCurrentMediaItem() {
		return player.getCurrentMediaItem();
	}

	@Override
	public void setPlaylistMetadata(MediaMetadataFields metadata) {
		player.setPlaylistMetadata(metadata);
	}

	@Override
	public int getCurrentMediaItemIndex() {
		return player.getCurrentMediaItemIndex();
	}

	@Override
	public int getMediaItemCount() {
		return player.getMediaItemCount();
	}

	@Override
	public boolean isCommandAvailable(int command) {
		return player.isCommandAvailable(command);
	}

	@Override
	public void setShuffleModeEnabled(boolean shuffleModeEnabled) {
		player.setShuffleModeEnabled(shuffleModeEnabled);
	}

	@Override
	public final Looper getApplicationLooper() {
		// Read from the session's field rather than through a method call.
		return player.applicationLooper;
	}

	@Override
	public int getCurrentPeriodIndex() {
		return player.getCurrentPeriodIndex();
	}

	@Override
	public MediaItem getMediaItemAt(int index) {
		return player.getMediaItemAt(index);
	}

	@Override
	public Timeline getVideoSize() {
		return player.getVideoSize();
	}

	public void addMediaItems(List list) {
		// Integer.MAX_VALUE stands in for the insert index instead of the current item count, so
		// the session is not asked for its size first; how an index past the end is handled is up
		// to the session.
		player.insertMediaItems(Integer.MAX_VALUE, list);
	}

	@Override
	public void seekToPreviousMediaItem() {
		player.seekToPreviousMediaItem();
	}

	public void clearMediaItems() {
		// Likewise removes from 0 up to Integer.MAX_VALUE rather than up to the item count.
		player.removeMediaItems(0, Integer.MAX_VALUE);
	}

	@Override
	public void seekToNext() {
		player.seekToNext();
	}

	@Override
	public PlaybackParams getPlaybackParameters() {
		return player.getPlaybackParameters();
	}

	@Override
	public void seekToDefaultPosition() {
		player.seekToDefaultPosition();
	}

	@Override
	public void setVideoTextureView(TextureView textureView) {
		player.setVideoTextureView(textureView);
	}

	@Override
	public void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
		player.clearVideoOutput(surfaceHolder);
	}

	@Override
	public int getPlaybackSuppressionReason() {
		return player.getPlaybackSuppressionReason();
	}

	@Override
	public void seekTo(int mediaItemIndex, long positionMs) {
		player.seekTo(mediaItemIndex, positionMs);
	}

	@Override
	public Commands getCurrentTracks() {
		return player.getCurrentTracks();
	}

	@Override
	public boolean hasPreviousMediaItem() {
		return player.hasPreviousMediaItem();
	}

	@Override
	public void setTrackMuted(boolean muted) {
		player.setTrackMuted(muted);
	}

	@Override
	public long getTotalBufferedDuration() {
		return player.getTotalBufferedDuration();
	}

	@Override
	public void addListener(PlayerListener listener) {
		// Lookup, registration and map update share one lock, so a concurrent removeListener
		// cannot find a wrapper that is registered but not yet recorded.
		synchronized (listenerMap) {
			ForwardingListener existingMapping = (ForwardingListener) listenerMap.get(listener);
			if (existingMapping == null) {
				// Created only when no wrapper is recorded for this listener object; it holds this
				// forwarder and the caller's listener.
				ForwardingListener newMapping = new ForwardingListener(this, listener);
				player.listeners.add(newMapping);
				listenerMap.put(listener, newMapping);
			} else {
				// A listener added again gets its recorded wrapper added to the session list a
				// second time, not a new wrapper.
				player.listeners.add(existingMapping);
			}
		}
	}

	@Override
	public long getContentPosition() {
		return player.getContentPosition();
	}

	@Override
	public int getNextMediaItemIndex() {
		return player.getNextMediaItemIndex();
	}

	@Override
	public void clearVideoTextureView(TextureView textureView) {
		player.clearVideoOutput(textureView);
	}

	@Override
	public boolean hasNextMediaItem() {
		return player.hasNextMediaItem();
	}

	@Override
	public VideoSizeInfo getVideoFormat() {
		return player.getVideoFormat();
	}

	@Override
	public PlaybackParameters getMediaMetadata() {
		return player.getMediaMetadata();
	}

	@Override
	public PlayerCommand getAudioAttributesValue() {
		return player.getAudioAttributesValue();
	}

	@Override
	public void setMediaMetadata(PlaybackParameters mediaMetadata) {
		player.setMediaMetadata(mediaMetadata);
	}

	@Override
	public void moveMediaItem(int currentIndex, int newIndex) {
		player.moveMediaItem(currentIndex, newIndex);
	}

	@Override
	public void setVideoSurface(Surface surface) {
		player.setVideoSurface(surface);
	}

	@Override
	public int getPreviousMediaItemIndex() {
		return player.getPreviousMediaItemIndex();
	}

	@Override
	public boolean getPlayWhenReady() {
		return player.getPlayWhenReady();
	}

	@Override
	public void addMediaItem(MediaItem mediaItem) {
		player.addMediaItem(mediaItem);
	}

	@Override
	public long getCurrentLiveOffset() {
		return player.getCurrentLiveOffset();
	}

	@Override
	public void clearVideoSurface() {
		// Passes null to clearVideoOutput rather than a specific output.
		player.clearVideoOutput(null);
	}

	@Override
	public void setVideoSurfaceCompat(Surface surface) {
		player.clearVideoOutput(surface);
	}

	@Override
	public void setVolume(float volume) {
		player.setVolume(volume);
	}

	@Override
	public final int getAudioSessionId() {
		return player.getAudioSessionId();
	}

	@Override
	public long getCurrentPosition() {
		return player.getCurrentPosition();
	}

	@Override
	public PlayerDeviceInfo getDeviceInfo() {
		return player.getDeviceInfo();
	}

	@Override
	public long getDuration() {
		return player.getDuration();
	}

	@Override
	public int getPlaybackState() {
		return player.getPlaybackState();
	}

	@Override
	public int getRepeatMode() {
		return player.getRepeatMode();
	}

	@Override
	public float getVolume() {
		return player.getVolume();
	}

	@Override
	public void stopAndReset() {
		player.stopAndReset();
	}

	@Override
	public void setMediaSourcesWithStartPosition(List list, int startMediaItemIndex, long startPositionMs) {
		player.setMediaSourcesWithStartPosition(list, startMediaItemIndex, startPositionMs);
	}

	@Override
	public void hasVideo() {
		player.hasVideo();
	}

	@Override
	public void removeMediaItem(int index) {
		player.removeMediaItem(index);
	}

	@Override
	public boolean isPlaying() {
		return player.isPlaying();
	}

	@Override
	public void setDeviceMuted(int deviceMuteFlag, boolean deviceMuteValue) {
		player.setDeviceMuted(deviceMuteFlag, deviceMuteValue);
	}

	@Override
	public long getMaxSeekToPreviousPosition() {
		return player.getMaxSeekToPreviousPosition();
	}

	@Override
	public void seekBack() {
		player.seekBack();
	}

	@Override
	public long getSeekForwardIncrement() {
		return player.getSeekForwardIncrement();
	}

	@Override
	public void setCurrentMediaItemIndex(int index) {
		player.setCurrentMediaItemIndex(index);
	}

	@Override
	public void insertMediaItems(int index, List list) {
		player.insertMediaItems(index, list);
	}

	@Override
	public void setVideoSurfaceView(SurfaceView surfaceView) {
		player.setVideoSurfaceView(surfaceView);
	}

	@Override
	public long getContentDuration() {
		return player.getContentDuration();
	}

	@Override
	public MediaTimeline getTimeline() {
		return player.getTimeline();
	}

	@Override
	public MediaMetadataFields getCurrentMetadata() {
		return player.getCurrentMetadata();
	}

	@Override
	public void replaceMediaItems(int fromIndex, int toIndex, List list) {
		player.replaceMediaItems(fromIndex, toIndex, list);
	}

	@Override
	public void setMediaItemAtPosition(MediaItem mediaItem, long startPositionMs) {
		player.setMediaItemAtPosition(mediaItem, startPositionMs);
	}

	@Override
	public void setPlaybackParameters(PlaybackParams playbackParameters) {
		player.setPlaybackParameters(playbackParameters);
	}

	@Override
	public void setMediaSources(List list) {
		// Sent to the session's setMediaItems with the same list.
		player.setMediaItems(list);
	}

	@Override
	public void pause() {
		// pause and play only write the play-when-ready flag, false here and true in play.
		player.setPlayWhenReadyState(false);
	}

	@Override
	public void play() {
		player.setPlayWhenReadyState(true);
	}

	@Override
	public void prepare() {
		player.prepare();
	}

	@Override
	public void setSeekParameters(int seekParameters) {
		player.setSeekParameters(seekParameters);
	}

	@Override
	public int getBufferedPercentage() {
		return player.getBufferedPercentage();
	}

	@Override
	public void removeMediaItems(int fromIndex, int toIndex) {
		player.removeMediaItems(fromIndex, toIndex);
	}

	@Override
	public void removeListener(PlayerListener listener) {
		synchronized (listenerMap) {
			// Trace: addListener(L) records wrapper W; removeListener(L) takes W out of the map
			// and removes W from the session; a second removeListener(L) finds nothing mapped and
			// passes L itself, and a later addListener(L) builds a fresh wrapper.
			PlayerListener mapping = (PlayerListener) listenerMap.remove(listener);
			player.removeListener(mapping != null ? mapping : listener);
		}
	}

	@Override
	public void release() {
		player.release();
	}

	@Override
	public void clearVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
		player.clearVideoSurfaceHolder(surfaceHolder);
	}

	@Override
	public void clearVideoSurfaceView(SurfaceView surfaceView) {
		player.clearVideoOutput(surfaceView);
	}

	@Override
	public void seekTo(long positionMs) {
		player.seekTo(positionMs);
	}

	@Override
	public void setPlaybackSpeed(float speed) {
		player.setPlaybackSpeed(speed);
	}

	@Override
	public void setRepeatMode(int repeatMode) {
		player.setRepeatMode(repeatMode);
	}

	@Override
	public void stop() {
		player.stop();
	}

	@Override
	public void getTrackCount() {
		player.getTrackCount();
	}

	@Override
	public void moveMediaItems(int fromIndex, int toIndex) {
		player.moveMediaItems(fromIndex, toIndex);
	}

	@Override
	public PlaybackException getPlayerError() {
		return player.getPlayerError();
	}

	@Override
	public void setMediaItemRange(int fromIndex, int toIndex, int newIndex) {
		player.setMediaItemRange(fromIndex, toIndex, newIndex);
	}

	@Override
	public void setPlayWhenReadyState(boolean playWhenReady) {
		// Same session call that play and pause use, here with the caller's value.
		player.setPlayWhenReadyState(playWhenReady);
	}

	@Override
	public boolean isCurrentMediaItemLive() {
		return player.isCurrentMediaItemLive();
	}

	@Override
	public void getAvailableCommands() {
		player.getAvailableCommands();
	}

	@Override
	public boolean isCurrentMediaItemSeekable() {
		return player.isCurrentMediaItemSeekable();
	}

	@Override
	public void addMediaItemAt(MediaItem mediaItem, int index) {
		player.addMediaItemAt(mediaItem, index);
	}

	@Override
	public long getCurrentLoadedPosition() {
		return player.getCurrentLoadedPosition();
	}

	@Override
	public void setMediaItem(MediaItem mediaItem) {
		player.setMediaItem(mediaItem);
	}

	@Override
	public void seekToMediaItemIndex(int index) {
		player.seekToMediaItemIndex(index);
	}

	@Override
	public void seekBackward() {
		player.seekBackward();
	}

	@Override
	public void seekForward() {
		player.seekForward();
	}
}
