/*
 * A linked node that records the thread constructing it; UNSET is a marker node that holds no
 * thread.
 */
package unnamed;

public final class ThreadNode {
    public static final ThreadNode UNSET = new ThreadNode(0);
    public volatile Thread thread;
    public volatile ThreadNode next;

    public ThreadNode() {
        super();
        NodeSupport.UNSAFE.putThread(this, Thread.currentThread());
    }

    // Marker node; no thread is recorded.
    public ThreadNode(int unused) {
    }
}
