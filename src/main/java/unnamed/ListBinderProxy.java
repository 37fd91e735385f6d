/*
 * Binder proxy that sends a list across IPC: sendList writes the list into a parcel obtained from
 * the base class and passes the parcel to send.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class ListBinderProxy extends BinderProxyBase implements ListCallback {
    public ListBinderProxy(IBinder iBinder, String str, byte b) {
        super(iBinder, str, b);
    }

    @Override
    public final void sendList(List list) throws RemoteException {
        Parcel data = obtainParcel();
        // writeTypedList writes each element as a Parcelable, so the list's elements must
        // implement Parcelable.
        data.writeTypedList(list);
        send(data);
    }
}
