/*
 * Holds one ad request object in a final field, as a subtype of PreferenceUtils.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzr;

public final class AdRequestWrapper extends PreferenceUtils {

  public final zzr request;

  public AdRequestWrapper(zzr request) {
    this.request = request;
  }
}
