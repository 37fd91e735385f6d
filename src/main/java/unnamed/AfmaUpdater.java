/*
 * Keeps one SignalData snapshot current from view events and, when a web view is attached, builds
 * JSON from it and posts a task with that JSON to the executor. onEvent writes the muted flag, a
 * timestamp and the event into the shared snapshot, but calls sendActiveViewJs only when started
 * is true.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class AfmaUpdater implements EventCallback {
    public final SignalData signalData;
    public boolean started = false;
    public boolean muted = false;
    public final Executor executor;
    public final TimeSource timeSource;
    public final JsonBuilder jsonBuilder;
    public AdWebView webView;

    public AfmaUpdater(Executor executor, JsonBuilder jsonBuilder, TimeSource timeSource) {
        this.executor = executor;
        this.jsonBuilder = jsonBuilder;
        this.timeSource = timeSource;
        this.signalData = new SignalData();
    }

    public final void sendActiveViewJs() {
        try {
            // JSON building can throw JSONException. It is caught and logged, so a failed build
            // drops that one update and nothing propagates to the caller.
            JSONObject json = this.jsonBuilder.build(this.signalData);
            if (this.webView != null) {
                this.executor.execute(new TaskRunnable4(this, json, (byte) 14));
            }
        } catch (JSONException e) {
            AppLog.error("Failed to call video active view js", e);
        }
    }

    @Override // unnamed.EventCallback
    public final void onEvent(ViewEvent event) {
        boolean z;
        if (this.muted) {
            z = false;
        } else {
            z = event.muted;
        }
        SignalData signalData = this.signalData;
        signalData.muted = z;
        ((DefaultTimeSource) this.timeSource).getClass();
        signalData.timestamp = SystemClock.elapsedRealtime();
        signalData.event = event;
        // Events that arrive before started is set still update the snapshot, so any later send
        // carries the latest state.
        if (this.started) {
            sendActiveViewJs();
        }
    }
}
