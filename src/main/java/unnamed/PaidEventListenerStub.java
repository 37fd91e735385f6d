/*
 * Client-side binder proxy for the ads paid-event listener interface named in the constructor.
 * Each call is marshalled into a parcel and sent with transact code 1 or 2.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzt;

public final class PaidEventListenerStub extends BinderProxyBase implements PaidEventListener {
    public PaidEventListenerStub(final IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnPaidEventListener", (byte) 5);
    }

    @Override // unnamed.PaidEventListener
    public final void onPaidEvent(final zzt event) {
        final Parcel obtainParcel = this.obtainParcel();
        // The event is written into the request parcel and sent as transaction 1, with no reply
        // read.
        ParcelUtil.writeParcelable(obtainParcel, event);
        this.transactVoid(1, obtainParcel);
    }

    @Override // unnamed.PaidEventListener
    public final boolean isEnabled() {
        final Parcel transact = this.transact(2, this.obtainParcel());
        // Touches ParcelUtil so its class loader is set up
        ClassLoader classLoader = ParcelUtil.classLoader;
        // A nonzero int in the reply means true; the reply parcel is recycled before the result is
        // returned.
        boolean enabled = transact.readInt() != 0;
        transact.recycle();
        return enabled;
    }

}
