/*
 * Forwards ad load results over a binder: success sends transaction 1 with a freshly obtained
 * parcel and nothing written to it, and failure writes the error as a parcelable and sends
 * transaction 2.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdsClientProxy extends BinderProxyBase implements AdResultListener {
    @Override
    public final void onSuccess() {
        sendTransaction(1, obtainParcel());
    }

    @Override
    public final void onFailure(com.google.android.gms.ads.internal.client.zze error) {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeParcelable(parcel, error);
        sendTransaction(2, parcel);
    }

    public AdsClientProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }
}
