/*
 * Pairs a status with opt-in options; toString reports whether the options' zza value equals 1.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.cast.zzgc;

public final class OptInResult implements StatusResult {
    public final Status status;
    public final zzgc options;

    public OptInResult(Status status, zzgc zzgcVar) {
        this.status = status;
        this.options = zzgcVar;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    public final String toString() {
        zzgc zzgcVar = this.options;
        // toString throws through checkNotNull when the options are null, instead of printing
        // them.
        Preconditions2.checkNotNull(zzgcVar);
        return "OptInOptionsResultImpl[" + (zzgcVar.zza() == 1) + "]";
    }
}
