/*
 * Adapts ad load callbacks onto an AdListenerCallback. A load failure is forwarded as the value
 * taken from the failure object, and a successful load hands over the stored AdWrapper.
 */
package unnamed;

public final class AdEventAdapter extends AdListenerBase {
    public final AdWrapper adWrapper;
    public final AdListenerCallback listener;

    public AdEventAdapter(AdListenerCallback adListenerCallback, AdWrapper adWrapper) {
        this.listener = adListenerCallback;
        this.adWrapper = adWrapper;
    }

    @Override // unnamed.AdListenerBase
    public final void onAdFailedToLoad(com.google.android.gms.ads.internal.client.zze zzeVar) {
        AdListenerCallback adListenerCallback = this.listener;
        // With no listener, the failure is silently dropped.
        if (adListenerCallback != null) {
            adListenerCallback.onFailure(zzeVar.zzb());
        }
    }

    @Override // unnamed.AdListenerBase
    public final void onAdLoaded() {
        AdListenerCallback adListenerCallback;
        AdWrapper adWrapper = this.adWrapper;
        // Both the wrapper and the listener must be present; if either is null, the load event is
        // dropped.
        if (adWrapper != null && (adListenerCallback = this.listener) != null) {
            adListenerCallback.onLoaded(adWrapper);
        }
    }
}
