/*
 * A deferred remote call whose action byte picks which owner type and proxy type are used. In each
 * branch it sends transaction code 1 with a fresh request parcel, but only when the owner's
 * adapter or service field is non-null. A RemoteException is logged with the same message and not
 * rethrown.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteCallRunnable implements ListenerAction {
    public final byte action;
    public final BinderProxyBase remote;

    public final BinderStub owner;

    public RemoteCallRunnable(BinderStub aBinderProxyOwner, BinderProxyBase remote, byte action) {
        this.action = action;
        this.remote = remote;
        this.owner = aBinderProxyOwner;
    }

    @Override
    public final void run() {
        byte b = this.action;
        BinderProxyBase remote = this.remote;
        BinderStub owner = this.owner;
        // Action 0 expects an AdapterHolder owner and AdapterProxy remote; any other byte expects
        // a ServiceHolder and ServiceProxy, so mismatched pairs throw ClassCastException.
        switch (b) {
            case 0:
                AdapterHolder holder = (AdapterHolder) owner;
                // A null adapter skips the call silently, and the default branch treats a null
                // service the same way.
                if (holder.adapter != null) {
                    try {
                        AdapterProxy proxy = (AdapterProxy) remote;
                        proxy.transact(1, proxy.createParcel());
                        break;
                    } catch (RemoteException e) {
                        AppLog.error("#007 Could not call remote method.", e);
                        break;
                    }
                }
                break;
            default:
                ServiceHolder holder2 = (ServiceHolder) owner;
                if (holder2.service != null) {
                    try {
                        ServiceProxy proxy = (ServiceProxy) remote;
                        proxy.transact(1, proxy.createParcel());
                        return;
                    } catch (RemoteException e) {
                        AppLog.error("#007 Could not call remote method.", e);
                        break;
                    }
                }
                break;
        }
    }
}
