/*
 * Plays an audio stream by pairing a decoder, which fills a shared pool of direct byte buffers,
 * with an audio-track player that drains them. The player, the decoder and the buffer pool are
 * static, so they are shared by every instance, and the player and decoder callbacks null them as
 * playback ends. Callers construct the object, which allocates the pool once, then call init().
 * init() builds the player and then the decoder, and tries each candidate URL until one connects.
 * Player and decoder events are passed on to the client's RadioStreamPlayerCallback.
 */
package de.calteto.android.player;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import de.calteto.android.util.PlaylistParser;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

public class RadioStreamPlayer {
	private static final String TAG = RadioStreamPlayer.class.getSimpleName();

	/**
	 * Static and shared across instances; onFinished, onError, resetDecoderNew and clear() set it
	 * to null, and the guarded methods then do nothing.
	 */
	private static AudioTrackPlayer player;
	private static Decoder decoder;
	private RadioStreamPlayerCallback callback;
	private PlayableStream stream;
	private long bufferSettingMs;
	private StreamInfo info;
	/**
	 * MAX_LENGTH direct buffers of BYTE_BUFFER_SIZE bytes, allocated by the first constructor and
	 * reused by later instances until destroyDirectByteBuffer sets the field to null.
	 */
	private static ByteBuffer[] myCircularQueue;
	private PlayerCallback mPlayerCallback;
	DecoderHandler mDecoderHandler = new DecoderHandler();
	private Context mAppContext;
	/**
	 * Once a decoder error sets this, onFinished no longer passes a normal finish on to the
	 * client, because the error is reported instead.
	 */
	private boolean isHandlingDecoderError;
	/**
	 * True only while stop() runs, so that a decoder stop during that call also stops the player
	 * at once instead of letting it drain.
	 */
	private boolean isHandlingStopRequest;

	private class PlayerCallback implements AudioTrackPlayer.AudioTrackCallback {
		@Override
		public void onBufferingStarted() {
			callback.onBuffering();
		}

		@Override
		public void onPlayingStarted() {
			callback.onPlaying();
		}

		@Override
		public void onFinished() {
			RadioStreamPlayer.player = null;
			
			if (!isHandlingDecoderError) {
				callback.onFinished();
			}
		}

		@Override
		public void onPaused() {
			// Releases both the player and the decoder before the client hears onStopped, so a
			// later play needs init() again.
			resetDecoderNew();
			callback.onStopped();
		}

		@Override
		public void onError() {
			RadioStreamPlayer.player = null;

			if (decoder != null) {
				decoder.stopStreamingThread();
				decoder = null;
			}
			callback.onErrorListener(ErrorReason.AUDIO_PARAMETERS);
		}
	}

	private class DecoderHandler implements Decoder.StreamingCallback {
		@Override
		public void onDecoderStopped() {
			decoder = null;

			if (player != null) {
				// Lets the player play out what is already queued, then stop.
				player.stopOnEmptyQueue();
				if (isHandlingStopRequest) {
					player.stop();
				}
			}
		}

		@Override
		public void onDecoderErrored(ErrorReason reason) {
			Log.w(TAG, "onDecoderErrored()" + reason);
			isHandlingDecoderError  = true;

			if (player != null) {
				player.stop();
			}

			if (player != null) {
				player.stopOnEmptyQueue();
			}

			if (decoder != null) {
				decoder.stopStreamingThread();
			}

			// Makes sure a player exists and then builds a fresh decoder over its queue before the
			// client is told of the error.
			if (player == null) {
				player = new AudioTrackPlayer(mPlayerCallback, bufferSettingMs, myCircularQueue);
			}

			decoder = new Decoder(player.getQueue(), mDecoderHandler);
			callback.onErrorListener(reason);
		}

		@Override
		public void onInStreamMetadataChanged(IcyMetadata metaData) {
			callback.onInStreamMetadataChanged(metaData);
		}
	}

	public void resetDecoder() {
		if (decoder != null) {
			decoder.reset();
		}
		decoder = null;
	}

	// removes any allocated bytes and any other resources when stream is stopped
	public void resetDecoderNew() {
		if (player != null) {
			player.pause();
		}

		if (decoder != null) {
			decoder.resetPatch();
		}

		// Dropping both references makes the next init() create new ones; the buffer pool itself
		// is kept.
		decoder = null;
		player = null;
	}

	// frees the direct allocation of bytes for the circular buffer
	public void destroyDirectByteBuffer() throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, SecurityException, NoSuchMethodException {
		if (myCircularQueue != null) {
			for (int i = 0; i < SuperEfficientAudioFifo.MAX_LENGTH; i++) {
				// The cleaner() method is looked up by reflection on each buffer's runtime class,
				// and clean() is then invoked on the object it returns. Any lookup or call failure
				// is thrown to the caller as one of the declared exceptions.
				final Method cleaner = myCircularQueue[i].getClass().getMethod("cleaner");
				cleaner.setAccessible(true);
				final Object cleanerObj = cleaner.invoke(myCircularQueue[i]);

				final Method clean = cleanerObj.getClass().getMethod("clean");
				clean.setAccessible(true);
				clean.invoke(cleanerObj);
			}
		}
		// Setting this to null makes the next constructor allocate a new pool.
		myCircularQueue = null;
	}

	public interface RadioStreamPlayerCallback {
		public void onBuffering();

		public void onPlaying();

		public void onStopped();

		public void onFinished();

		public void onErrorListener(ErrorReason reason);

		public void onInStreamMetadataChanged(IcyMetadata metaData);
		
		public void onConnecting();
	}

	public RadioStreamPlayer(PlayableStream stream, long bufferSettingMs, RadioStreamPlayerCallback callback, Context appContext, boolean isExoPlayer, Handler handler) {
		this.stream = stream;
		this.bufferSettingMs = bufferSettingMs;
		this.callback = callback;

		if (mPlayerCallback == null) {
			mPlayerCallback = new PlayerCallback();
		}

		// Allocates only if no pool exists yet, so a second instance reuses the first one's
		// buffers.
		allocateDirectMemoryForBuffer();
		mAppContext = appContext;
	}

	private void allocateDirectMemoryForBuffer() {
		if (myCircularQueue == null) {
			myCircularQueue = new ByteBuffer[SuperEfficientAudioFifo.MAX_LENGTH];
			for (int i = 0; i < SuperEfficientAudioFifo.MAX_LENGTH; i++) {
				myCircularQueue[i] = ByteBuffer.allocateDirect(SuperEfficientAudioFifo.BYTE_BUFFER_SIZE);
			}
		}
	}
	
	/**
	 * The order is required: startDecoder reads player.getQueue(), so the player must already
	 * exist.
	 */
	public void init() {
		initPlayerImpl();
		initDecoderImpl();
	}

	public void pause() {
		if (player != null) {
			player.pause();
		}
	}
	
	public void stop() {
		isHandlingStopRequest = true;

		if (player != null) {
			player.stop();
		}

		if (decoder != null) {
			try {
				decoder.stopStreamingThread();
			} catch (NullPointerException e) {
				//catch npe
			}
		}
		isHandlingStopRequest = false;
	}

	public void setVolume(float volume) {
		if (player != null) {
			player.setVolume(volume);
		}
	}

	private void initDecoderImpl() {
		String[] urls = getStreamUrls(stream);

		startDecoder(urls);
	}

	private void initPlayerImpl() {
		player = new AudioTrackPlayer(mPlayerCallback, bufferSettingMs, myCircularQueue);
	}

	/**
	 * Each URL is first passed through the playlist resolver and then connected to. The first URL
	 * that reports CONNECTED stops the loop, and the unresolved URL is kept for player.play.
	 */
	private synchronized void startDecoder(String[] urls) {
		String resolvedPlaylistStreamUrl;
		String streamUrl = null;
		decoder = new Decoder(player.getQueue(), mDecoderHandler);
		Decoder.State state;
		
		callback.onConnecting();

		for (String url : urls) {
			resolvedPlaylistStreamUrl = PlaylistParser.resolvePlaylist(url);
			state = decoder.connectToStream(resolvedPlaylistStreamUrl);
			if (state == Decoder.State.CONNECTED) {
				streamUrl = url;
				break;
			} else {
				state = Decoder.State.ERRORED;
			}
		}
		
		if (decoder != null ) {
			// If no candidate connected, the player is stopped and the client gets NETWORK_ERROR.
			if (decoder.isConnected()) {
				if (player != null) {
					// The decoder's stream info is set on the queue before the streaming thread
					// starts filling it.
					info = decoder.getStreamInfo();
					player.getQueue().setStreamInfo(info);
					decoder.startStreamingThread();
					player.play(info, streamUrl);
				}
			} else {
				Log.w(TAG, "errored: not connected");
				if (player != null) {
					player.stop();
				}
				callback.onErrorListener(ErrorReason.NETWORK_ERROR);
			}
		}
	}

	private String[] getStreamUrls(PlayableStream stream) {
		String[] streamUrls;

		switch (stream.getStreamContentFormat()) {
			case MP3:
			case AAC:
				streamUrls = new String[] { stream.getStreamUrl() };
				break;
			case WMA:
				String mmshUrl;
				String mmsUrl2 = null;
				String mmsUrl1 = null;
				if (stream.getStreamUrl().startsWith("http")) {
					mmshUrl = stream.getStreamUrl().substring(4);
					mmsUrl1 = "mmst" + mmshUrl;
				}else if (stream.getStreamUrl().startsWith("mms:")) {
					mmshUrl = stream.getStreamUrl().substring(4);
					mmsUrl1 = "mmst:" + mmshUrl;
				} else {
					// Other schemes are kept unchanged and only get a second candidate if they
					// already start with mmst.
					mmsUrl1 = stream.getStreamUrl();
				}
                if (mmsUrl1.startsWith("mmst")) {
                    mmsUrl2 = mmsUrl1.replaceFirst("mmst:", "mmsh:");
                }
				if (mmsUrl2 != null) {
					streamUrls = new String[] { mmsUrl1, mmsUrl2 };
				} else {
					streamUrls = new String[] { mmsUrl1 };
				}
				break;
			default:
				streamUrls = new String[] { stream.getStreamUrl() };
				break;
		}
		return streamUrls;
	}

	/**
	 * Only drops the static references; it does not stop or pause them first.
	 */
	public static void clear(){
		decoder = null;
		player = null;
	}

}
