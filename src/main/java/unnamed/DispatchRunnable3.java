/*
 * Delivers one load event to the owner's AnalyticsCollector: kind 0 reports onLoadCompleted and
 * any other kind reports onLoadCanceled. The pair carries an Integer and a MediaPeriodId, which
 * are unpacked and passed on with the request and session info.
 */
package unnamed;

import android.util.Pair;

public final class DispatchRunnable3 implements Runnable {
    public final Dispatcher dispatcher;
    public final RequestInfo requestInfo;
    public final Pair resultPair;
    public final SessionInfo sessionInfo;
    /**
     * Selects the callback in run: 0 for completed, anything else for canceled.
     */
    public final byte kind;

    public DispatchRunnable3(Dispatcher dispatcher, Pair pair, RequestInfo requestInfo, SessionInfo sessionInfo, byte b) {
        this.kind = b;
        this.dispatcher = dispatcher;
        this.resultPair = pair;
        this.requestInfo = requestInfo;
        this.sessionInfo = sessionInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.kind;
        SessionInfo sessionInfo = this.sessionInfo;
        RequestInfo requestInfo = this.requestInfo;
        Dispatcher dispatcher = this.dispatcher;
        Pair pair = this.resultPair;
        switch (b) {
            case 0:
                // pair.first must be an Integer and pair.second a MediaPeriodId; any other types
                // throw ClassCastException here.
                int intValue = ((Integer) pair.first).intValue();
                MediaPeriodId mediaPeriodId = (MediaPeriodId) pair.second;
                ((AnalyticsCollector) dispatcher.owner.analyticsCollector).onLoadCompleted(intValue, mediaPeriodId, requestInfo, sessionInfo);
                return;
            default:
                int intValue2 = ((Integer) pair.first).intValue();
                MediaPeriodId mediaPeriodId2 = (MediaPeriodId) pair.second;
                ((AnalyticsCollector) dispatcher.owner.analyticsCollector).onLoadCanceled(intValue2, mediaPeriodId2, requestInfo, sessionInfo);
                return;
        }
    }
}
