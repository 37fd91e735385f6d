/*
 * Records a byte range of a data source as a model and advances the source past it. startOffset
 * and endOffset hold the positions before and after the move, and close does nothing.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class BufferModel extends DataContainer {

    static {
        ChunkedQueryHelper.getLogger(BufferModel.class);
    }

    public BufferModel(DataSource dataSource, ContainerOwner containerOwner) {
        ByteBuffer bb = (ByteBuffer) dataSource.buffer;
        long limit = bb.limit();
        this.source = dataSource;
        // The start offset must be read before the position is moved below, or it would equal
        // endOffset.
        this.startOffset = dataSource.position();
        // Skips past the model's bytes
        ((Buffer) bb).position((int) (dataSource.position() + limit));
        this.endOffset = dataSource.position();
        this.owner = containerOwner;
    }

    @Override
    public final void close() {
    }

    @Override
    public final String toString() {
        return "model(" + this.source + ")";
    }
}
