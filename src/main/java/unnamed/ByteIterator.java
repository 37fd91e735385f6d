/*
 * Yields a ByteSequence's bytes one at a time. A ChunkSource hands out chunks in order, and next
 * reads from a ChunkIterator over the current chunk, swapping in the next chunk once that one is
 * used up.
 */
package unnamed;

import java.util.Iterator;

public final class ByteIterator implements Iterator {

    public final ChunkSource chunkSource;
    public ChunkIterator chunkIterator;

    /**
     * Starts at the sequence size, and hasNext decides from this count alone.
     */
    public int remaining;

    public ByteIterator(ByteSequence sequence) {

        chunkSource = new ChunkSource(sequence);
        Chunk chunk = chunkSource.nextChunk();
        chunkIterator = new ChunkIterator(chunk);

        remaining = sequence.size;
    }

    @Override
    public final boolean hasNext() {
        return remaining > 0;
    }

    @Override
    public final Object next() {

        if (!chunkIterator.hasNext()) {
            Chunk chunk = chunkSource.nextChunk();
            chunkIterator = new ChunkIterator(chunk);
        }

        --remaining;

        return chunkIterator.nextByte();

    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
