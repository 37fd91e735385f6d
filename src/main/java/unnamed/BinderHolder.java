/*
 * Thin subclass that passes a binder, a remote name and a flag byte straight to BinderProxyBase.
 */
package unnamed;

import android.os.IBinder;

public final class BinderHolder extends BinderProxyBase {
  public BinderHolder(IBinder base, String remote, byte flag) {
    super(base, remote, flag);
  }
}
