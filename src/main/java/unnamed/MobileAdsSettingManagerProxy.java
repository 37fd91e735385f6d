/*
 * Binder proxy that wraps a remote `IBinder`. It passes a settings-manager-creator interface
 * descriptor to `BinderProxyBase` for its transactions.
 */
package unnamed;

import android.os.IBinder;

public final class MobileAdsSettingManagerProxy extends BinderProxyBase {
  public MobileAdsSettingManagerProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator", (byte) 5);
  }
}
