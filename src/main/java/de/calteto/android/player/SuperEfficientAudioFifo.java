package de.calteto.android.player;

import android.util.Log;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Ring of MAX_LENGTH reusable direct buffers; one producer fills slots at head, one consumer
 * drains them at tail.
 */
public class SuperEfficientAudioFifo {

	private static final String LOG1 = "buffer: %s" + "\toneFrame:%s" + "\toneFrameLength:%s" + "\temptyByteArrMap keys:%s" + "\tbyteBufferPosition:%d" + "\thead:%d";
	public static final int BYTE_BUFFER_SIZE = 10000;
	public static final int MAX_LENGTH = 1024;
	private StreamInfo info;

	private ByteBuffer[] myCircularQueue;
	private volatile int tail = 0;
	private volatile int head = 0;

	private int bytesBuffered;
	private long msBuffered;
	private static HashMap<Integer, byte[]> emptyByteArrMap = new HashMap<>();
	private byte[] zerosArr;
	
	private static final String TAG = SuperEfficientAudioFifo.class.getSimpleName();

	public int getTail() {
		return tail;
	}
	
	public int getHead() {
		return head;
	}
	
	public SuperEfficientAudioFifo(ByteBuffer[] byteBuffers) {
			this.myCircularQueue = byteBuffers;
			info = new StreamInfo();
			zerosArr = new byte[BYTE_BUFFER_SIZE];
	}

	/**
	 * Called after connecting; the shared array map is reset to hold only the stream's packet
	 * size.
	 */
	public void setStreamInfo(StreamInfo info) {// reinitialize streaminfo after fifo is reset
			this.info = info;

			//fullfill zerosArr with zeros
		for (int i = 0; i < BYTE_BUFFER_SIZE; ++i) {
			zerosArr[i] = 0;
		}

		//retain one element in emptyByteArrMap
		emptyByteArrMap.clear();
		// A bytesPerPacket of 0 stores an empty array under key 0.
		emptyByteArrMap.put(info.bytesPerPacket, new byte[info.bytesPerPacket]);
	}

	public void clear() {
		for (int i = 0; i < MAX_LENGTH; ++i) {
			((Buffer) myCircularQueue[i]).position(0);
			myCircularQueue[i].put(zerosArr);
			((Buffer) myCircularQueue[i]).position(0);
		}
		msBuffered = 0;
		bytesBuffered = 0;
		head = tail = 0;
	}

	public ByteBuffer getNextByteBuffer() {
		// wait while the circular buffer is full
		while (head == tail-1 || (head == MAX_LENGTH-1 && tail == 0)) {
			try {
				Thread.sleep(200);
				Log.w(TAG, "Circular Buffer is full");
			} catch (InterruptedException e) {
				Log.e(TAG, "getNextByteBuffer returned null");
				return null;
			}
		}
			
		// head can reach MAX_LENGTH after the increment below, so it is wrapped before use.
		head %= myCircularQueue.length;
		ByteBuffer reuseBuffer = myCircularQueue[head++];
		return reuseBuffer;
	}
	
	public ByteBuffer[] getByteBuffersQueue() {
			return myCircularQueue;
	}

	public int getBytesPerPacket() {
			return info.bytesPerPacket;
	}

	public int getBytesPerFrame() {
			return info.bytesPerFrame;
	}

	public int getSampleRate() {
			return info.sampleRate;
	}

	//
	// Producer thread      //deliver()
	// ..................................... <-- buffer1
	// ..................................... <-- buffer2
	// ..................................... <-- buffer3
	// **************************************
	//
	// ^^^^^^^^^^^^^^^^^^^  //deliver()  	parts belonging to current frame
	// ..................................... <-- frames1
	// ..................................... <-- frames2
	// ..................................... <-- frames3 her we are effective and deliver directly
	//
	public boolean oneFrameWasDecoded(int lastByteBufferPosition, int sizeOfPacketInBytes) {

		bytesBuffered += sizeOfPacketInBytes;
		// Assumes 4 bytes per sample frame, e.g. 16-bit stereo: 176400 bytes at 44100 Hz give 1000
		// ms. A sample rate of 0 divides by zero.
		msBuffered = (long) bytesBuffered * 1000 / (info.sampleRate * 4);

		ByteBuffer byteBuffer = myCircularQueue[lastByteBufferPosition];
		
			// An oversized packet is only logged; the buffer position is left unchanged and true
			// is still returned.
			if (sizeOfPacketInBytes <= byteBuffer.limit()) {
				((Buffer) myCircularQueue[lastByteBufferPosition]).position(sizeOfPacketInBytes);//set the new position after filled with ByteBuffer
				if (!emptyByteArrMap.containsKey(sizeOfPacketInBytes)) {
					emptyByteArrMap.put(sizeOfPacketInBytes, new byte[sizeOfPacketInBytes]);
				}
			} else {
				Log.e(TAG, String.format("ByteBuffer is too small for this packet sizeOfPacket:%s limitOfBuffer:%s", sizeOfPacketInBytes, byteBuffer.limit()));
		}
		return true;
	}

	public byte[] deliver() {
		
		byte[] oneFrameSamplesArr = null;
		int headLocal;
		
		// headLocal is tail shifted one ring length back when it is ahead of head, so tail < head
		// reliably means data is waiting across the wraparound.
		if (tail > head) {//from here we know tail is bigger than head
			headLocal = tail - myCircularQueue.length;
		} else {
			headLocal = tail;
		}
		
		if (headLocal < head ) {
				ByteBuffer byteBuffer = myCircularQueue[tail++]; //the byte buffer should be small enough, that a set of frames can be delivered
				//oneFrameSamplesArr now in sync with (at the moment) only one frame, with the intention of per frame render synchronization
			if (emptyByteArrMap.containsKey(byteBuffer.position())) {//position = length(further used for more than length)
				oneFrameSamplesArr = emptyByteArrMap.get(byteBuffer.position());
			} else if (byteBuffer.position() > 0) {
				Log.w(TAG, "new byte array allocated for length:" + byteBuffer.position());
				oneFrameSamplesArr = new byte[byteBuffer.position()];
				emptyByteArrMap.put(byteBuffer.position(), oneFrameSamplesArr);
			} else {
				Log.e(TAG, "buffer position is equal to 0, no samples are in");
			}
			// Wraps tail after the increment above; the buffer read below was taken at the old
			// index.
			tail = (tail) % myCircularQueue.length;
			((Buffer) byteBuffer).flip();
			try {
				byteBuffer.get(oneFrameSamplesArr);
				bytesBuffered -= oneFrameSamplesArr.length;
				msBuffered = (long) bytesBuffered * 1000 / (info.sampleRate * 4);
			} catch (BufferUnderflowException e) {
				Log.e(TAG, String.format("BufferUnderflowException position:%s limit %s oneFrameSamplesArrLength: %s", byteBuffer.position(), byteBuffer.limit(), oneFrameSamplesArr .length));
				// On underflow the slot is not cleared, and silence of BYTE_BUFFER_SIZE bytes is
				// returned instead.
				return zerosArr;
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

			((Buffer) byteBuffer).clear();

			return oneFrameSamplesArr;
		} else {
			Log.w(TAG, "Circular Buffer is empty");
		}
		// Null means no data is buffered.
		return null;
	}

	public int getBytesBuffered() {
			return bytesBuffered;
	}

	public long getMsBuffered() {
			return msBuffered;
	}
}
