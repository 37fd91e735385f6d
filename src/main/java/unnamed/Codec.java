/*
 * Declares per-message operations for lite protocol messages: merging, equality, size computation,
 * initialization checks, writing to a MessageWriter, freezing and supplying a default instance.
 */
package unnamed;

import com.google.android.gms.internal.cast.zzxo;

public interface Codec {
    void mergeFrom(Object mutator, Object immutableInstance);

    boolean equalsMessage(ProtoBase a, ProtoBase b);

    int sizeOf(ProtoBase message);

    int sizeOfLite(LiteMessage lite);

    boolean isInitialized(Object message);

    void writeTo(Object message, MessageWriter writer) throws zzxo;

    void makeImmutable(Object message);

    ProtoBase getDefaultInstance();
}
