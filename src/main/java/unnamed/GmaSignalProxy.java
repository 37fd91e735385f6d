/*
 * Binder client proxy with one call that sends a wrapped object and a fixed tag string as
 * transaction 2.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class GmaSignalProxy extends BinderProxyBase implements GmaSignalService {

    public GmaSignalProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }

    public final void sendSignal(ObjectWrapperUtils objectWrapperUtils) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtil.writeWrapper(obtainParcel, objectWrapperUtils);
        // Parcel order matters; the receiving side must read the wrapper before this string.
        obtainParcel.writeString("GMA_SDK");
        transact(2, obtainParcel);
    }
}
