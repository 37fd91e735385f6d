/*
 * A client-side binder proxy: transactParcel sends a parcel to the remote binder and returns the
 * reply parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteProxy implements RemoteService, IInterface {
    public final IBinder remote;

    public RemoteProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * The caller owns the returned reply and must recycle it. The send parcel is recycled in every
     * case, and on a RuntimeException the reply is recycled before the exception is rethrown.
     */
    public final Parcel transactParcel(int i, Parcel send) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(i, send, obtain, 0);
            // Rethrows any exception written by the remote side before the caller reads reply
            // data.
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            send.recycle();
        }
    }
}
