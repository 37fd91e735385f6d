/*
 * Inflates one buffer's worth of compressed data, adds it to a CRC32 and copies it into a
 * channel's segmented write buffer, then flushes. The ByteBuffer is reused on each call: it is
 * cleared, filled by the Inflater, flipped and drained. The method returns the count of inflated
 * bytes, which may be zero.
 */
package unnamed

import java.nio.ByteBuffer
import java.util.zip.CRC32
import java.util.zip.Inflater

object EncoderInflater {
    @JvmField
    val encoderInflateWriter = NamedContext("encoder-inflate-writer")

    @JvmStatic
    suspend fun inflateIntoBuffer(
        inflateJob: Inflater,
        channel: WriteChannel,
        buf: ByteBuffer,
        crc32: CRC32
    ): Int {

        val bb = buf
        bb.clear()

        // After clear, the output space runs from position to capacity, so one call yields at most
        // remaining() bytes.
        val bytesInflated = inflateJob.inflate(bb.array(), bb.position(), bb.remaining())
        bb.position(bb.position() + bytesInflated)
        buf.flip()

        require(buf.hasArray()) { "buffer need to be array-backed" }

        // The checksum covers exactly the bytes inflated in this call, from position to limit
        // after the flip.
        crc32.update(buf.array(), buf.arrayOffset() + buf.position(), buf.remaining())

        val tb = channel.writeBuffer
        tb.ensureWritable()
        tb.ensureWritable()
        val bc = buf.remaining()

        // Copies the inflated bytes segment by segment into the channel's write buffer.
        var bw = bc
        while (bw > 0) {
            val s = tb.writableSegment(1)
            val cb = s.data
            val limit = s.limit

            // Each pass copies as much as fits after the segment's limit. For example, 5000 bytes
            // with 2000 free copies 2000 and loops for the remaining 3000.
            val bytesReadFromBuffer = minOf(bw, cb.size - limit)
            bb.get(cb, limit, bytesReadFromBuffer)
            bw -= bytesReadFromBuffer

            when {
                bytesReadFromBuffer == 1 -> {
                    s.limit += bytesReadFromBuffer
                    tb.size += bytesReadFromBuffer
                }
                bytesReadFromBuffer >= 0 &&
                        bytesReadFromBuffer <= s.remainingCapacity() -> {
                    // Segment limit and buffer size grow by the same count, so they stay in step;
                    // an empty segment that received nothing goes back through recycleTail.
                    if (bytesReadFromBuffer != 0) {
                        s.limit += bytesReadFromBuffer
                        tb.size += bytesReadFromBuffer
                    } else if (Segments.isEmpty(s)) {
                        tb.recycleTail()
                    }
                }
                else -> error("Invalid number of bytes written: $bytesReadFromBuffer. Should be in 0..${s.remainingCapacity()}")
            }

        }
        tb.ensureWritable()
        channel.flush()
        return bytesInflated
    }
}
