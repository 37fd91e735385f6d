/*
 * kotlinx.serialization serializer for Short values, described as the primitive "kotlin.Short".
 * Decoding and encoding delegate to the decoder's r and the encoder's p.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ShortSerializer implements KSerializer {
    public static final ShortSerializer INSTANCE = new ShortSerializer();

    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Short", TypedConstant.EIGHTH);

    @Override
    public Object deserialize(Decoder decoder) {
        return decoder.r();
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // Any Number is accepted and narrowed to 16 bits, so 70000 is encoded as 4464.
        encoder.p(((Number) obj).shortValue());
    }
}
