/*
 * Reports the outcome of an asynchronous intent open back over a bridge, at most once. The first
 * result closes the bridge when it succeeded and closeOnSuccess is set, then records success under
 * the event id and sends the parameters as "openIntentAsync". Any later result is ignored. The
 * bridge must implement both ClosableBridge and EventSender for these casts to succeed.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class IntentOpenReporter implements IntentResultListener {
    /**
     * Latched by the first result and never reset; the check is not synchronized.
     */
    public boolean reported;
    public final BridgeChannel gmsBridge;
    public final boolean closeOnSuccess;
    public final Map eventData;
    public final HashMap reportParams;

    public IntentOpenReporter(IntentOpener parent, boolean closeOnSuccess, BridgeChannel gmsBridge, HashMap reportParams, Map eventData) {
        this.closeOnSuccess = closeOnSuccess;
        this.gmsBridge = gmsBridge;
        this.reportParams = reportParams;
        this.eventData = eventData;
        this.reported = false;
    }

    @Override
    public final void onIntentResult(boolean success) {
        if (!this.reported) {
            BridgeChannel gmsBridge = this.gmsBridge;

            if (success && this.closeOnSuccess) {
                ClosableBridge bridge = (ClosableBridge) gmsBridge;
                bridge.close();
            }

            this.reported = true;
            // The event id from eventData becomes the key under which success is stored; a missing
            // id puts a null key into the HashMap.
            String tmpKey = (String) this.eventData.get("event_id");

            this.reportParams.put(tmpKey, Boolean.valueOf(success));

            EventSender sender = (EventSender) gmsBridge;
            sender.send("openIntentAsync", this.reportParams);
        }
    }

    /**
     * Progress updates are ignored; only the final result is reported.
     */
    @Override
    public final void onProgress(int progress) {

    }
}
