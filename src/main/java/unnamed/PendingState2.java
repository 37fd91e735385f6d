/*
 * Pairs a callback with a queue of pending items and a closed flag that starts as false.
 */
package unnamed;

public final class PendingState2 {
    public final Callback callback;
    public boolean closed = false;
    public final PendingQueue pending = new PendingQueue();

    public PendingState2(Callback callback) {
        this.callback = callback;
    }
}
