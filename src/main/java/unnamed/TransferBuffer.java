/*
 * Input buffer that batches several smaller InputBuffers into one, up to maxCount items. append
 * rejects inputs with any of three flags, refuses new items once full, copies each input's bytes
 * into this buffer's data and tracks the first and last timestamps. clear must be called to reset
 * the item count before reuse.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class TransferBuffer extends InputBuffer {
    public int count;
    public byte maxCount;
    public long lastPresentationTime;

    public TransferBuffer(int mode) {
        super(mode);
    }

    public final boolean append(InputBuffer buffer) {
        // These checks run before the capacity test, so a flagged buffer throws even when this
        // buffer is full.
        Checks.checkArgument(!buffer.hasFlag(0x40000000));
        Checks.checkArgument(!buffer.hasFlag(0x10000000));
        Checks.checkArgument(!buffer.hasFlag(4));
        if(this.hasBufferedItems()) {
            // Limits apply only once something is buffered, so the first item is always accepted
            // regardless of size.
            if(this.count >= maxCount) {
                return false;
            }
            if(buffer.data != null) {
                Buffer current = this.data;
                if(current != null) {
                    int position = current.position();
                    // The byte limit counts bytes already written plus the incoming bytes:
                    // 3,000,000 written plus 80,000 incoming is 3,080,000, above 3,072,000, so
                    // append fails.
                    if(buffer.data.remaining() + position > 3072000) {
                        return false;
                    }
                }
            }
        }

        // Only the first item sets the batch's timestamp and may set flag 1; later items leave
        // both alone.
        if(this.count++ == 0) {
            this.timeUs = buffer.timeUs;
            if(buffer.hasFlag(1)) {
                this.flags = 1;
            }
        }

        ByteBuffer incoming = buffer.data;
        if(incoming != null) {
            this.ensureCapacity(incoming.remaining());
            this.data.put(incoming);
        }

        // Records the latest appended item's time, while timeUs keeps the first one's.
        this.lastPresentationTime = buffer.timeUs;
        return true;
    }

    @Override
    public final void clear() {
        super.clear();
        // Resetting count is required so hasBufferedItems and the maxCount limit start fresh.
        this.count = 0;
    }

    public final boolean hasBufferedItems() {
        return this.count > 0;
    }
}
