/*
 * Plays decoded PCM from a shared FIFO through an AudioTrack on its own thread. Every state change
 * goes through the synchronized input(), which also fires the AudioTrackCallback events. play()
 * starts the thread. The thread waits until enough audio is queued, builds the AudioTrack from the
 * StreamInfo, then copies chunks until the state becomes FINISHING. pause() and stop() steer it
 * through the same state machine. The FIFO and the AudioTrack are static, so every instance shares
 * them, and the latest constructor call decides which FIFO is read.
 */
package de.calteto.android.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import de.calteto.android.util.AndroidUtils;

import java.nio.ByteBuffer;

public class AudioTrackPlayer implements Runnable {

	private static final String AUDIO_TRACK_PLAYER_PLAY_THREAD_NAME = "AudioTrackPlayer - Play Thread";
    private static final String TAG = AudioTrackPlayer.class.getSimpleName();

	public enum State {
		NONE, BUFFERING, PLAYING, PAUSED, /**
										 * Cleanly shutting stuff down, will
										 * switch to state FINISHED at the end
										 */
		FINISHING, /** Shut down; reset to NONE when the stop was recoverable */
		FINISHED;
	}

	/**
	 * Byte cap that ends buffering even when the time target has not been reached.
	 */
	private static final int MAX_BYTES = 4000 * 2048; //8192000
	public interface AudioTrackCallback {
		public void onBufferingStarted();

		public void onError();

		public void onFinished();

		public void onPlayingStarted();

		public void onPaused();
	}

	private enum Input {
		// user intents
		PLAY, PAUSE, STOP, STOP_ON_EMPTY,
		// events
		QUEUE_EMPTY, QUEUE_OK, ERROR, DOWN;
	}

	/**
	 * Written only inside input(), but read without a lock by the play thread and by callers.
	 */
	private State state = State.NONE;
	private AudioTrackCallback callback;
	/**
	 * Replaced by each constructor, so getQueue and run always use the most recently created FIFO.
	 */
	private static SuperEfficientAudioFifo queue;
	private static AudioTrack audioTrack;
	private Thread playThread;
	private StreamInfo streamInfo;
	private static BufferStatusCallback bufferStatusCallback = null;

	public static void setBufferStatusCallback(
			BufferStatusCallback bufferStatusCallback) {
		AudioTrackPlayer.bufferStatusCallback = bufferStatusCallback;
	}

	/**
	 * When true, an empty queue ends playback instead of sending it back to buffering.
	 */
	private boolean stopOnEmptyQueue;

	/**
	 * Buffering ends once more than half of this duration is queued: with 4000 ms, playback starts
	 * after more than 2000 ms are buffered.
	 */
	private long msBuffering;
	/**
	 * Set when PLAY arrives in NONE, as eight times the platform minimum for stereo 16-bit output
	 * at the stream's sample rate. Used as the AudioTrack buffer size.
	 */
	private int bufferSize;

	/**
	 * When set, reaching FINISHED drops straight back to NONE, so play() can be called again.
	 */
	private boolean recoverable;
	
	public AudioTrackPlayer(final AudioTrackCallback callback,
			long msBuffering, ByteBuffer[] buffer) {
		this.callback = callback;
		this.msBuffering = msBuffering;
		queue = new SuperEfficientAudioFifo(buffer);
	}

	public SuperEfficientAudioFifo getQueue() {
		return queue;
	}

	/**
	 * 
	 * @param streamInfo
	 *            the content to play
	 * @param streamUrl
	 *            the url reported to the buffer status callback
	 */
	public void play(final StreamInfo streamInfo, String streamUrl) {
		new StringBuilder().append("play() url: ")
				.append(streamInfo.toString());
		// Must be set before PLAY, because the NONE branch of input reads its sample rate. PLAY
		// only has an effect in NONE (start) or PAUSED (resume).
		this.streamInfo = streamInfo;
		input(Input.PLAY);

		if (bufferStatusCallback != null)
			bufferStatusCallback.updatedStreamUrl(streamUrl);

	}

	public void stop(boolean recoverable) {
		// Set before STOP so the FINISHED to NONE reset in input sees it.
		this.recoverable = recoverable;
		input(Input.STOP);
		if (playThread != null) {
			try {
				if (playThread != null) {
					// Blocks until run has released the AudioTrack and sent DOWN.
					playThread.join();
				}
			} catch (InterruptedException e) {
				Log.w(TAG, "Interrupted while waiting for play thread to stop");
			}
		}
	}
	
	public void stop() {
		stop(true);
	}

	public void pause() {
		input(Input.PAUSE);
	}

	/**
	 * Takes effect on the next empty read, and only while PLAYING, because STOP_ON_EMPTY is
	 * ignored in every other state.
	 */
	public void stopOnEmptyQueue() {
		this.stopOnEmptyQueue = true;
	}

	public boolean isBuffering() {
		return state == State.BUFFERING;
	}

	public State getState() {
		return state;
	}

	public void setVolume(float volume) {
		if (audioTrack != null) {
			// Older platforms only offer per-channel volume, so both channels get the same value.
			if (AndroidUtils.hasOlderThanLolipop()) {
				audioTrack.setStereoVolume(volume, volume);
			} else {
				audioTrack.setVolume(volume);
			}
		}
	}

	/**
	 * Starts playing as soon as enough delay audio has been buffered.
	 * 
	 */
	private void buffer() {
		// Moves PLAYING to BUFFERING after an underrun. On the first call the state is already
		// BUFFERING and nothing changes.
		input(Input.QUEUE_EMPTY);
		String.format(
				"msBuffered:%d\tmsBuffering:%d\tbyteBuffered:%d\tstate:%s",
				queue.getMsBuffered(), msBuffering,
				queue.getBytesBuffered(), state);
		
		int loop = 0;
		// Polls every 100 ms and stops when the time target is passed, the byte cap is passed, or
		// a stop or pause moves the state away from BUFFERING.
		while (queue.getMsBuffered() <= msBuffering / 2
				&& queue.getBytesBuffered() <= MAX_BYTES
				&& state == State.BUFFERING) {
			int currPrecent = (int) (((float) queue.getMsBuffered() / (float) msBuffering) * 100f);

			if (loop++ % 1000 == 0) {
				new StringBuilder().append("waiting for queue to fill up [1024], bytes: ")
						.append(queue.getBytesBuffered()).append(", ")
						.append(queue.getMsBuffered()).append("ms, ")
						.append(currPrecent).append("%");
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}

		// Sends QUEUE_OK only if the state is still BUFFERING, so a stop or pause that came in
		// while waiting is not undone.
		if (state == State.BUFFERING) {
			input(Input.QUEUE_OK);
		}
	}

	@Override
	public void run() {
		android.os.Process
				.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		buffer();
		byte[] sample;
		// Built only after the first buffering pass. Two channels map to stereo and any other
		// count to mono, always 16-bit PCM.
		audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
				streamInfo.sampleRate,
				(streamInfo.channelsPerFrame == 2 ? AudioFormat.CHANNEL_OUT_STEREO
						: AudioFormat.CHANNEL_OUT_MONO),
				AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
		try {
			audioTrack.play();
		} catch (IllegalStateException e) {
			Log.e(TAG, "IllegalStateException in Player");
		}
		// Writing from queue to AudioTrack
		int nn = 0;
		while (state != State.FINISHING) {

			// While paused, the thread parks on the playThread monitor. input() changes the state
			// and calls notify under the same lock, and the continue then checks the new state.
			if (state == State.PAUSED) {
				try {
					audioTrack.pause();
					synchronized (playThread) {
						playThread.wait();
					}
				} catch (InterruptedException e) {
				} catch (IllegalStateException e) {
					// don't care
				}
				continue;
			}

			// A null chunk means the FIFO is empty: either end playback or wait for the FIFO to
			// refill.
			if ((sample = queue.deliver()) == null) {
				if (stopOnEmptyQueue) {
					input(Input.STOP_ON_EMPTY);
				} else {
					buffer();
				}
				continue;
			}

			// Reports buffered milliseconds on every 30th chunk.
			if (bufferStatusCallback != null && nn % 30 == 0)
				bufferStatusCallback.newBufferStatus(
						queue.getMsBuffered());

			if (nn % 400 == 0) {

				String.format("bytesBuffered:%s , ms:%s , sampleLength:%s  head:%s  tail:%s bPerFrame:%s bPerPacket:%s sRate:%s",
						queue.getBytesBuffered(), queue
								.getMsBuffered(), sample.length,
						queue.getHead(), queue.getTail(),
						queue.getBytesPerFrame(),
						queue.getBytesPerPacket(),
						queue.getSampleRate());

			}
			nn++;

			int ofs = 0;
			int len = sample.length;

			// Resumes a track that the pause branch paused before writing into it again.
			if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED)
				audioTrack.play();

			// write may accept only part of the chunk. For a 4096-byte chunk with 2048 accepted,
			// ofs becomes 2048 and len 2048, and the loop writes the rest. A negative error code
			// drops whatever is left.
			while (true) {
				int written = audioTrack.write(sample, ofs, len); // <--playing
				if (written < 0)
					break;
				ofs += written;
				len -= written;
				if (len <= 0)
					break;
			}
		}
		// Releases the track, clears the shared fields, and sends DOWN, which moves FINISHING to
		// FINISHED and calls onFinished.
		audioTrack.flush();
		try {
			audioTrack.pause();
			audioTrack.release();
		} catch (IllegalStateException e) {
			// don't care
		}
		audioTrack = null;
		playThread = null;
		input(Input.DOWN);
	}

	/**
	 * Synchronized, so transitions from caller threads and from the play thread are serialized.
	 * Inputs a state does not list are ignored.
	 */
	private synchronized void input(Input input) {
		final State oldState = state;
		new StringBuilder().append("input() state: ").append(oldState)
				.append(" input:").append(input);
		switch (state) {
		case NONE:
			switch (input) {
			case PLAY:
				// A negative error code from getMinBufferSize stays negative after the multiply,
				// so the check below catches it. A minimum of 4000 would give 32000.
				bufferSize = AudioTrack.getMinBufferSize(
                    streamInfo.sampleRate,
						AudioFormat.CHANNEL_OUT_STEREO,
						AudioFormat.ENCODING_PCM_16BIT) * 8;

				if (bufferSize >= 0) {
					state = State.BUFFERING;
					notifyOnBufferingStarted();
					playThread = new Thread(this,
							AUDIO_TRACK_PLAYER_PLAY_THREAD_NAME);
					playThread.start();
				} else {
					Log.e(TAG,
							"Could not get a valid buffer size, so error");
					// Passes through FINISHING so that the recursive ERROR input, which is allowed
					// under the reentrant lock, reaches FINISHED and calls onError.
					state = State.FINISHING;
					input(Input.ERROR);
				}
				break;

			case STOP:
				notifyOnPaused();
				state = State.FINISHED;
				break;
			}
			break;

		case BUFFERING:
			switch (input) {
			case STOP:
				state = State.FINISHING;
				notifyOnPaused();
				break;
			case QUEUE_OK:
				state = State.PLAYING;
				notifyOnPlayingStarted();
				break;
			case PAUSE:
				state = State.PAUSED;
				break;
			}
			break;

		case PLAYING:
			switch (input) {
			case STOP:
				state = State.FINISHING;
				break;
			case PAUSE:
				state = State.PAUSED;
				notifyOnPaused();
				break;
			case STOP_ON_EMPTY:
				state = State.FINISHING;
				break;
			case QUEUE_EMPTY:
				state = State.BUFFERING;
				notifyOnBufferingStarted();
				break;
			}
			break;

		case PAUSED:
			switch (input) {
			case PLAY:
				// Holding the playThread lock makes notify legal and makes the waiting loop see
				// the new state.
				synchronized (playThread) {
					state = State.PLAYING;
					playThread.notify();
					callback.onPlayingStarted();

				}
				break;
			case STOP:

				synchronized (playThread) {
					state = State.FINISHING;
					playThread.notify();
				}

				break;
			}
			break;

		case FINISHING:
			switch (input) {
			case ERROR:
				state = State.FINISHED;
				notifyOnError();
				break;
			case DOWN:
				state = State.FINISHED;
				notifyOnFinished();
				break;
			}
			break;
		}
        // Runs after every transition. This is what turns a recoverable stop into a return to
        // NONE.
        if (state == State.FINISHED && recoverable) {
            state = State.NONE;
            recoverable = false;
        }
	}

	private void notifyOnBufferingStarted() {
		if (callback != null) {
			callback.onBufferingStarted();
		}
	}

	private void notifyOnFinished() {
		if (callback != null) {
			callback.onFinished();
		}
	}

	private void notifyOnPlayingStarted() {
		if (callback != null) {
			callback.onPlayingStarted();
		}
	}

	private void notifyOnError() {
		if (callback != null) {
			callback.onError();
		}
	}

	private void notifyOnPaused() {
		if (callback != null) {
			callback.onPaused();
		}
	}

	public static void stopForClear() {
	}
}
