/*
 * Client-side Binder proxy for AdServiceCallback. Each call obtains a parcel from the base, writes
 * its single argument and sends it with a fixed transaction code, so the receiving side must use
 * the same numbering: 1 for the listener, 2 for the error code and 3 for the load object.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdsServiceProxy extends BinderProxyBase implements AdServiceCallback {
    @Override // unnamed.AdServiceCallback
    public final void onAdLoaded(com.google.android.gms.ads.internal.client.zze zzeVar) {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeParcelable(parcel, zzeVar);
        transact(3, parcel);
    }

    @Override // unnamed.AdServiceCallback
    public final void onErrorCode(int i) {
        Parcel parcel = obtainParcel();
        parcel.writeInt(i);
        transact(2, parcel);
    }

    @Override // unnamed.AdServiceCallback
    public final void setListener(AdLoadListener adListener) {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeInterface(parcel, adListener);
        transact(1, parcel);
    }

    /**
     * The binder, the descriptor string and the flag byte are passed unchanged to BinderProxyBase.
     */
    public AdsServiceProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
