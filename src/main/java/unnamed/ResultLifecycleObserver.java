/*
 * Ties one request key's result callback to a lifecycle. On start it registers the callback in the
 * registry and delivers any results stored under the key. On stop it removes only the callback
 * entry, and on destroy it unregisters the key.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ResultLifecycleObserver implements StateChangeListener {
    public final ResultRegistry registry;
    public final String requestKey;
    public final ResultCallback7 callback;
    public final ResultContract contract;

    public ResultLifecycleObserver(ResultRegistry registry, String requestKey, ResultCallback7 callback, ResultContract contract) {
        this.registry = registry;
        this.requestKey = requestKey;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public final void onStateChanged(LifecycleHost lifecycleOwner, LifecycleEvent event) {
        ResultRegistry registry = this.registry;
        Map keyToCallbackInfo = registry.keyToCallback;
        Bundle pendingResults = registry.pendingResults;
        LinkedHashMap parsedPendingResults = registry.parsedPendingResults;
        ResultContract contract = this.contract;
        String requestKey = this.requestKey;
        if (LifecycleEvent.ON_START.equals(event)) {
            // The entry is put in before any delivery, so the callback is registered again on
            // every start.
            keyToCallbackInfo.put(requestKey, new CallbackEntry(contract, callback));
            // deliver a result that was parsed while no callback was registered
            if (parsedPendingResults.containsKey(requestKey)) {
                Object parsedPendingResult = parsedPendingResults.get(requestKey);
                parsedPendingResults.remove(requestKey);
                callback.onResult(parsedPendingResult);
            }
            // A raw ActivityResult stored under the key is removed first and then parsed through
            // the contract. If both a parsed and a raw result are waiting, the callback is called
            // twice.
            ActivityResult pendingResult = (ActivityResult) BundleHelper.readParcelable(pendingResults, requestKey, ActivityResult.class);
            if (pendingResult != null) {
                pendingResults.remove(requestKey);
                callback.onResult(contract.parseResult(pendingResult.getResultCode(), pendingResult.getData()));
            }
            return;
        }
        if (LifecycleEvent.ON_STOP.equals(event)) {
            // Only the callback entry goes away here. The key itself stays registered until
            // destroy.
            keyToCallbackInfo.remove(requestKey);
            return;
        }
        if (LifecycleEvent.ON_DESTROY.equals(event)) {
            registry.unregister(requestKey);
        }
    }
}
