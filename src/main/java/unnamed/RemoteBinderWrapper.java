/*
 * Minimal IInterface that holds a remote IBinder and returns that same object from asBinder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class RemoteBinderWrapper implements IInterface {

    public final IBinder binder;

    public RemoteBinderWrapper(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
