/*
 * Listens for telephony display-info changes and reports a simplified network type to a single
 * target. Override network types 3, 4 and 5 map to 10, and every other value maps to 5. The kind
 * byte decides whether the target is used as a NetworkTypeObserver (0) or as a NetworkTypeListener
 * (any other value).
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyCallback.DisplayInfoListener;
import android.telephony.TelephonyDisplayInfo;

public final class DisplayInfoCallback extends TelephonyCallback implements DisplayInfoListener {
    public final byte kind;
    /**
     * It is cast on every callback, so a target that does not match kind fails with
     * ClassCastException.
     */
    public final Object target;

    public DisplayInfoCallback(byte kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onDisplayInfoChanged(TelephonyDisplayInfo displayInfo) {
        byte kind = this.kind;
        int overrideNetworkType = displayInfo.getOverrideNetworkType();
        Object obj = target;
        boolean isFiveG = overrideNetworkType == 3
                || overrideNetworkType == 4
                || overrideNetworkType == 5;
        switch (kind) {
            case 0:
                ((NetworkTypeObserver) obj).onNetworkTypeChanged(isFiveG ? 10 : 5);
                break;
            default:
                ((NetworkTypeListener) obj).onNetworkTypeChanged(isFiveG ? 10 : 5);
                break;
        }
    }
}
