/*
 * Supplies one signal entry under the key "gs" to signal maps, and starts an asynchronous
 * collection on the executor at most once per instance. The three map methods all put the same
 * signalFuture, which stays QueueItem.EMPTY until it is reassigned. collectAsync returns its
 * task's result and does not store it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SignalCollector implements SignalSource, AsyncSignalSource {

    public final Context context;
    public final Scheduler executor;
    public final ConsentProvider consentProvider;
    public final SignalConfig config;
    public final AtomicBoolean signalSent;
    public AsyncResult signalFuture;

    public SignalCollector(Context context, Scheduler executor, ConsentProvider consentProvider, SignalConfig signalConfig) {
        this.signalSent = new AtomicBoolean(false);
        this.signalFuture = QueueItem.EMPTY;
        this.context = context;
        this.config = signalConfig;
        this.executor = executor;
        this.consentProvider = consentProvider;
    }

    @Override
    public final void collectSignals(HashMap map, Context paramContext, View view) {
        String key = "gs";

        map.put(key, signalFuture);
    }

    @Override
    public final void addSignals(HashMap map) {
        String key = "gs";
        map.put(key, signalFuture);
    }

    @Override
    public final void addSignalsWithoutView(HashMap map) {
        String key = "gs";
        map.put(key, signalFuture);
    }

    @Override
    public final AsyncResult collectAsync() {
        // Signals are only collected once, and only with consent.
        if (!this.signalSent.getAndSet(true) && this.consentProvider.hasConsent()) {
            SignalTask signalTask = new SignalTask((byte) 2, this);
            return executor.submit(signalTask);
        } else {
            return QueueItem.EMPTY;
        }
    }
}
