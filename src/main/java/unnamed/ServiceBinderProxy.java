/*
 * Binder proxy typed as ServiceInterface; all construction is delegated to BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinderProxy extends BinderProxyBase implements ServiceInterface {
   public ServiceBinderProxy(IBinder token, String descriptor, byte stableIfaceIdsLink) {
      super(token, descriptor, stableIfaceIdsLink);
   }
}
