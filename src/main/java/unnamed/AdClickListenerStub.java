/*
 * Binder stub for an ad click listener interface: transaction code 1 runs onAdClicked, which
 * forwards to the wrapped ClickHandler, then writes an empty no-exception reply.
 */
package unnamed;

import android.os.Parcel;

public final class AdClickListenerStub
        extends BinderStub
        implements AdClickCallback {
    public final ClickHandler listener;

    @Override
    public final boolean dispatchTransaction(int n, Parcel parcel, Parcel parcel2) {
        if (n == 1) {
            this.onAdClicked();
            parcel2.writeNoException();
            return true;
        }
        // Any other transaction code returns false, reporting it as not handled here.
        return false;
    }

    @Override
    public final void onAdClicked() {
        this.listener.onClick();
    }

    public AdClickListenerStub(ClickHandler handler) {
        super("com.google.android.gms.ads.internal.client.IAdClickListener");
        this.listener = handler;
    }
}
