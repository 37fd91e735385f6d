/*
 * Client-side binder proxy whose setListener writes the listener's interface into a parcel from
 * the base class and transacts it as call code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class ListenerProxy extends BinderProxyBase implements ListenerRegistrar {

    public ListenerProxy(IBinder impl, String parcelDescriptor, byte b) {
        super(impl, parcelDescriptor, b);
    }

    @Override
    public final void setListener(ListenerCallback listener) {
        Parcel p1 = this.obtainParcel();
        ParcelUtil.writeStrongInterface(p1, listener);
        this.transactCall(1, p1);
    }
}
