/*
 * Holds three boolean ad options as immutable fields, copied either from a zzfw object's zza, zzb
 * and zzc fields or from an AdFlagsSource's fields of the same names.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzfw;

public final class AdConfigFlags {
    public final boolean firstOption;
    public final boolean secondOption;
    public final boolean thirdOption;

    public AdConfigFlags(zzfw options) {
        this.firstOption = options.zza;
        this.secondOption = options.zzb;
        this.thirdOption = options.zzc;
    }

    public AdConfigFlags(AdFlagsSource adFlagsSource) {
        this.firstOption = adFlagsSource.firstOption;
        this.secondOption = adFlagsSource.secondOption;
        this.thirdOption = adFlagsSource.thirdOption;
    }
}
