/*
 * Client-side Binder proxy for an offline buffering service. Each method writes its arguments into
 * a request parcel and transacts with a fixed code (1, 2 or 3). Where a result is expected, it
 * reads the result back from the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class OfflineBufferingProxy extends RemoteProxyBase implements OfflineBufferingService {
    public OfflineBufferingProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }

    @Override
    public final boolean queryWithStrings(WrappedObjectRef objectWrapper, String str, String str2) {
        Parcel data = obtainRequestParcel();
        // The order of arguments in the parcel must match the order in which the receiving side
        // reads them.
        ParcelUtil.writeInterface(data, objectWrapper);
        data.writeString(str);
        data.writeString(str2);
        Parcel reply = transactWithReply(1, data);
        // The reply carries an int, and any non-zero value means true. The reply parcel is
        // recycled once it has been read.
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }

    @Override
    public final void notifyEvent(WrappedObjectRef objectWrapper) {
        Parcel data = obtainRequestParcel();
        ParcelUtil.writeInterface(data, objectWrapper);
        // Code 2 goes through the void transact path, so no reply is read.
        transactVoid(2, data);
    }

    @Override
    public final boolean scheduleTask(WrappedObjectRef objectWrapper, com.google.android.gms.ads.internal.offline.buffering.zza workInfo) {
        Parcel data = obtainRequestParcel();
        ParcelUtil.writeInterface(data, objectWrapper);
        // The work info is written as a Parcelable after the wrapped object.
        ParcelUtil.writeParcelable(data, workInfo);
        Parcel reply = transactWithReply(3, data);
        boolean z = reply.readInt() != 0;
        reply.recycle();
        return z;
    }
}
