/*
 * Event loop base whose thread is the one passed to the constructor, returned unchanged by
 * getThread.
 */
package unnamed;

public final class ThreadWrapper extends EventLoopBase {
    public final Thread thread;
    @Override
    public final Thread getThread() {
        return this.thread;
    }

    public ThreadWrapper(Thread thread) {
        super();
        this.thread = thread;
    }
}
