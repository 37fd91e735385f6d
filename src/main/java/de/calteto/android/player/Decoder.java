/*
 * Java side of the native "radiostreams" decoder. Its connect, start and stop steps all go through
 * the synchronized input() state machine. connectToStream opens the URL natively, and
 * startStreamingThread runs native decoding on a new thread. handleAudioData, getNextByteBuffer,
 * handleMetadata and handleDecodeError pass buffers, metadata and errors between that decoding and
 * the static FIFO and the StreamingCallback. stopStreamingThread or resetPatch ends decoding by
 * stopping the native side, then interrupting and joining the thread.
 */
package de.calteto.android.player;

import android.util.Log;

import java.nio.ByteBuffer;

/**
 * Class providing audio decoding via FFmpeg over JNI.<br>
 *
 * Decoder instance should be paired with one instance of {@link de.calteto.android.player.AudioTrackPlayer}
 * within the activity.
 *
 */
public class Decoder {

	private static final String TAG = "Decoder";

	/**
	 * Sent as the user agent when the stream is opened natively.
	 */
	private static final String USER_AGENT = "Lavf 53.32.100";

	private static final int TIMEOUT_FOR_HANGED_STREAMS = 3000;

	private static final String DECODER_STREAMING_THREAD_NAME = "Decoder - Streaming Thread";

	/**
	 * Static, so every instance shares it, and each constructor replaces it.
	 */
	private static SuperEfficientAudioFifo byteBuffersQueue;

	private State state = State.NONE;

	private StreamingCallback callback;

	/** Recent stream id from connect to stream that can be used to start decoding */
	private int audioStreamId;

	private String url;

	private StreamInfo streamInfo;

	private Thread streamingThread;

    private int packetCount;

    /**
     * Set by resetPatch. The next getNextByteBuffer call interrupts the streaming thread and
     * clears the flag.
     */
    private boolean mNeedImidiateInteruption = false;

	public enum State {
		NONE, CONNECTED, STREAMING, FINISHED, ERRORED;
	}

	public interface StreamingCallback {
		void onDecoderErrored(ErrorReason reason);

		void onDecoderStopped();

        void onInStreamMetadataChanged(IcyMetadata icyMetadata);
	}

	public enum Input {
		CONNECT, START, STOP;
	};
    /**
     * handleAudioData keeps retrying only while this is true. It is set on START and cleared when
     * streaming stops.
     */
    private boolean running;

    static {
		// Runs once when the class loads. If the library cannot be loaded, the class cannot be
		// used at all.
		System.loadLibrary("radiostreams");
	}

	private Thread timeoutThread;


    public native void avInitialize();

    public native int avStartDecoding(int streamId);

    public native void avStopDecoding();

    public native int avConnectStream(String stream, String userAgent);

    public native int avStartDecodingWithByteBuffer(int audioStreamId, int timeout, int buffersizeinbytes);

    public native void avGetStreamInfo(StreamInfo streamInfo);

    public native void avReset();

	public Decoder(SuperEfficientAudioFifo queue,
			StreamingCallback callback) {
		this.callback = callback;
		// Native initialization runs before the FIFO is attached.
		avInitialize();

        byteBuffersQueue = queue;
	}


	public void handleAudioData(int bufferPosition, int size) {

        // Retries oneFrameWasDecoded until the FIFO accepts the frame and returns true, streaming
        // stops, or an exception ends the attempt.
        while(running)
        try {
            if(byteBuffersQueue.oneFrameWasDecoded(bufferPosition, size))
                break;
        } catch (Exception e) {
            e.printStackTrace();
            Log.w(TAG, "handleAudioData() Decoder interrupted when feeding queue. Returning...");
            break;
        }
    }

	public void handleMetadata(final IcyMetadata metadata) {
        metadata.toString();
		// Forwards without a null check, so the callback must be set.
		callback.onInStreamMetadataChanged(metadata);
	}

    public ByteBuffer getNextByteBuffer() {
        if(mNeedImidiateInteruption){
            // The flag check comes before the read, so after resetPatch the next buffer request
            // interrupts the streaming thread.
            streamingThread.interrupt();
            mNeedImidiateInteruption = false;
        }
        return byteBuffersQueue.getNextByteBuffer();
    }

    public void handleDecodeError() {
		Log.e(TAG, "handleDecodeError");
		callback.onDecoderErrored(ErrorReason.DECODING_ERROR);
	}

	/**
	 * Only NONE reacts to CONNECT. The call returns CONNECTED or ERRORED from there, and the
	 * unchanged state from any other state.
	 */
	public State connectToStream(final String url) {
		this.url = url;
		input(Input.CONNECT);
		return state;
	}

	public void startStreamingThread() {
		input(Input.START);
	}

	public void stopStreamingThread() {
		input(Input.STOP);
	}

	public int getStreamId() {
		return audioStreamId;
	}

	public boolean isConnected() {
		return state == State.CONNECTED || state == State.STREAMING;
	}

	public State getState() {
		return state;
	}

	public boolean isStreaming() {
		return state == State.STREAMING;
	}
	/**
	 * Queries static stream info.<br>
	 * Throws an {@link IllegalStateException} if not connected to the stream.
	 *
	 * @return wrapped stream info
	 */
	public StreamInfo getStreamInfo() {
		// Stream info can be read only while connected or streaming. It is fetched natively once
		// and then cached for the life of this instance.
		switch (state) {
		case CONNECTED:
		case STREAMING:
			if (streamInfo == null) {
				streamInfo = new StreamInfo();
				avGetStreamInfo(streamInfo);
				streamInfo.streamId = audioStreamId;
				new StringBuilder().append("streamId: ").append(streamInfo.streamId);
				new StringBuilder().append("bitsPerChannel: ").append(streamInfo.bitsPerChannel);
				new StringBuilder().append("bytesPerFrame: ").append(streamInfo.bytesPerFrame);
				new StringBuilder().append("bytesPerPacket: ").append(streamInfo.bytesPerPacket);
				new StringBuilder().append("channelsPerFrame: ").append(streamInfo.channelsPerFrame);
				new StringBuilder().append("framesPerPacket: ").append(streamInfo.framesPerPacket);
				new StringBuilder().append("sampleRate: ").append(streamInfo.sampleRate);
			}
			break;
        default:
            throw new IllegalStateException("not connected to stream, " + state.name());
		}
        return streamInfo;
	}


	/**
	 * FINISHED and ERRORED react to no input, so an instance cannot connect again through this
	 * method.
	 */
	private synchronized void input(Input input) {
		final State oldState = state;

		new StringBuilder().append("input() from: ").append(oldState)
				.append("->").append(input);
		switch (state) {
		case NONE:
			switch (input) {
			case CONNECT:
				audioStreamId = avConnectStream(url, USER_AGENT);
				new StringBuilder().append("Connected to stream with status:").append(audioStreamId);
				// A negative stream id from the native connect means failure.
				state = audioStreamId < 0 ? State.ERRORED : State.CONNECTED;
				if (state == State.ERRORED)
					Log.w(TAG, "connect to stream failed: " + url);
				break;
            default:
                break;
			}
			break;

		case CONNECTED:
			switch (input) {
			case START:
				// Set before the thread starts so that the first decoded frames are accepted.
				running = true;
				state = State.STREAMING;

                streamingThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Clears stale audio, then blocks in native decoding. When decoding
                        // returns, for whatever reason, including a requested stop, the state is
                        // set to FINISHED and onDecoderStopped is called.
                        byteBuffersQueue.clear();
                        avStartDecodingWithByteBuffer(audioStreamId, 1024, 10000);
                        state = State.FINISHED;
                        callback.onDecoderStopped();
                    }
                }, DECODER_STREAMING_THREAD_NAME);

				streamingThread.start();
				break;
			case STOP:
				stopStreamingThreadImpl();
				break;
            default:
                break;
			}
			break;

		case STREAMING:
			switch (input) {
			case STOP:
				stopStreamingThreadImpl();
				break;
            default:
                break;
			}
			break;

        default:
            break;
		}

	}


    /**
     * Asks the native side to stop, then interrupts and joins the thread for up to 500 ms per try,
     * 50 tries, about 25 s in all. The state ends as FINISHED even if the thread is still alive.
     */
    private void stopStreamingThreadImpl() {
        avStopDecoding();

		int joinCounter = 50;
		while (streamingThread != null && streamingThread.isAlive()) {
			try {
				new StringBuilder().append(
						"Interrupting streaming thread from thread: ").append(
                        Thread.currentThread());
				streamingThread.interrupt();
				Log.w(TAG, "Waiting for Decoder streaming thread");
				streamingThread.join(500);
			} catch (InterruptedException e) {
				new StringBuilder().append(
						"Interrupted wait for streaming thread: ").append(
                        Thread.currentThread());
				e.printStackTrace();
			}
			if (!streamingThread.isAlive()) {
				break;
			} else {
				if (--joinCounter <= 0) {
					Log.w(TAG,
							"### Decoder streaming thread won't stop! ###");
					break;
				}
			}
		}

		streamingThread = null;
        running = false;
		state = State.FINISHED;
    }

	public void reset() {
		avReset();
	}

    /**
     * Sets the interrupt flag, stops streaming, resets the native decoder and empties the shared
     * FIFO, in that order.
     */
    public void resetPatch(){
        mNeedImidiateInteruption = true;
        stopStreamingThreadImpl();
        reset();
        byteBuffersQueue.clear();
    }

}
