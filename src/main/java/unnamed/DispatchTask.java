/*
 * Runnable that forwards one event to the parent's event listener, cast to AnalyticsSink. The pair
 * carries an Integer index as first and a PeriodId as second. Mode 0 reports a load and any other
 * mode a release.
 */
package unnamed;

import android.util.Pair;

public final class DispatchTask implements Runnable {
    public final byte mode;
    public final Pair payload;
    public final EventForwarder owner;

    public DispatchTask(EventForwarder forwarder, Pair pair, byte b) {
        this.mode = b;
        this.owner = forwarder;
        this.payload = pair;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.mode;
        Pair pair = this.payload;
        EventForwarder forwarder = this.owner;
        switch (b) {
            case 0:
                ((AnalyticsSink) forwarder.parent.eventListener).notifyLoaded(((Integer) pair.first).intValue(), (PeriodId) pair.second);
                return;
            default:
                ((AnalyticsSink) forwarder.parent.eventListener).notifyReleased(((Integer) pair.first).intValue(), (PeriodId) pair.second);
                return;
        }
    }
}
