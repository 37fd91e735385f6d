/*
 * Mutable holder for a pending queue, an enabled flag and an index that starts at -1.
 */
package unnamed;

public final class PlaybackQueueState {
    public final PendingQueue queue = new PendingQueue();
    public boolean enabled;
    public int index = -1;
}
