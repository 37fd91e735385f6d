/*
 * Counts ticks for a session. Every callback except onTick is empty, and onTick increments the
 * shared counter only once the session reports ready.
 */
package unnamed;

public final class CountingListener implements ListenerCallbacks {
    public final Session session;
    public final StatsHolder statsHolder;

    public CountingListener(Session session, StatsHolder statsHolder) {
        this.session = session;
        this.statsHolder = statsHolder;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRecord(Payload payload, String source, String extra) {
    }

    @Override
    public void onTick() {
        if (!session.ready) {
            return;
        }

        StatsHolder statsHolder = this.statsHolder;
        // Takes the holder lock before the counter lock, so the stats reference stays fixed during
        // the increment; any code that takes both locks needs this same order to avoid deadlock.
        synchronized (statsHolder.lock) {
            StatsCounter stats = statsHolder.stats;
            synchronized (stats.lock) {
                stats.count++;
            }
        }
    }

    @Override
    public void onError() {
    }
}
