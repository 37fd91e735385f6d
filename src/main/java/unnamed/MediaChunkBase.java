/*
 * Base for media chunks that records a chunk index and computes the index that follows it.
 */
package unnamed;

public abstract class MediaChunkBase extends DataChunk {

    public final long chunkIndex;

    public MediaChunkBase(InputStreamSource source, ChunkSpec spec, androidx.media3.common.b format, int reason, Object data, long startTime, long endTime, long chunkIndex, String label) {
        super(source, spec, 1, format, reason, data, startTime, endTime, label);

        // A null format throws NullPointerException.
        format.getClass();
        this.chunkIndex = chunkIndex;
    }

    public long getNextChunkIndex() {
        long index = this.chunkIndex;
        // -1 is returned unchanged; any other index gives the next one, e.g. 7 gives 8.
        if (index != -1L) {
            ++index;
        }

        return index;
    }
}
