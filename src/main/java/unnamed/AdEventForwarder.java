/*
 * Relays ad open and close events to a mediation listener. Each override casts the stored listener
 * to AdapterFactory, requires the main UI thread, logs the event, and then calls the matching
 * method on the factory's callback, cast to MediationAdapterListener. If that remote call fails,
 * it logs a warning instead of throwing.
 */
package unnamed;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdEventForwarder extends AdCallbacks {
    public final AdEventListener listener;

    /**
     * The adapter argument is not stored; only the listener is kept and used by both callbacks.
     */
    public AdEventForwarder(AbstractAdViewAdapter abstractAdViewAdapter, AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdClosed() {
        // If the listener is not an AdapterFactory, the cast throws ClassCastException before the
        // thread check runs.
        AdapterFactory adapterFactory = (AdapterFactory) this.listener;
        MainThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        AppLog.debug("Adapter called onAdClosed.");
        try {
            ((MediationAdapterListener) adapterFactory.callback).onAdClosed();
        } catch (RemoteException e) {
            // The RemoteException is logged and swallowed, so a failed remote call never reaches
            // whoever reported the close.
            AppLog.warn("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void onAdOpened() {
        AdapterFactory adapterFactory = (AdapterFactory) this.listener;
        MainThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        AppLog.debug("Adapter called onAdOpened.");
        try {
            ((MediationAdapterListener) adapterFactory.callback).onAdOpened();
        } catch (RemoteException e) {
            AppLog.warn("#007 Could not call remote method.", e);
        }
    }
}
