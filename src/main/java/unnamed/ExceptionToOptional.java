/*
 * Sends the encoded id over the call context's channel and reports the outcome as an Optional:
 * empty on success, or FAILED when the send throws zzawq.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzawq;

import java.util.Optional;

public final class ExceptionToOptional implements OptionalStep {
    public final long id;

    public ExceptionToOptional(long id) {
        this.id = id;
    }

    @Override
    public final Object apply(Object obj) {
        try {
            ((CallContext) obj).channel.send(IdCodec.encode(this.id));
            return Optional.empty();
        } catch (zzawq ignored) {
            return Optional.of(TypeCodes.FAILED);
        }
    }
}
