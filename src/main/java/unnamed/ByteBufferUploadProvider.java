/*
 * Serves one ByteBuffer as a Cronet upload body: getLength reports its limit, each read copies as
 * much as the destination holds and never marks a final chunk, and rewind resets the position to
 * zero for a resend.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

public final class ByteBufferUploadProvider extends UploadDataProvider {
	public final ByteBuffer buffer;

	public ByteBufferUploadProvider(ByteBuffer byteBuffer) {
		this.buffer = byteBuffer;
	}

	@Override
	public final long getLength() {
		return this.buffer.limit();
	}

	@Override
	public final void read(UploadDataSink sink, ByteBuffer byteBuffer) {
		if (byteBuffer.hasRemaining()) {
			if (byteBuffer.remaining() >= this.buffer.remaining()) {
				byteBuffer.put(this.buffer);
			} else {
				// Copy only what fits, then restore the source limit.
				int originalBufferLimit = this.buffer.limit();
				// Example: source position 10 with 4 bytes free in the destination sets the source
				// limit to 14, so put copies exactly 4.
				ByteBuffer source = this.buffer;
				((Buffer) source).limit(source.position() + byteBuffer.remaining());
				byteBuffer.put(this.buffer);
				((Buffer) this.buffer).limit(originalBufferLimit);
			}

			sink.onReadSucceeded(false);
		} else {
			CoroutineErrors.fail("Cronet passed a buffer with no bytes remaining");
		}
	}

	@Override
	public final void rewind(UploadDataSink uploadDataSink) {
		((Buffer) this.buffer).position(0);
		uploadDataSink.onRewindSucceeded();
	}
}
