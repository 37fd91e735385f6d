/*
 * A single shared kotlinx serializer for doubles: it describes itself as the primitive kind named
 * kotlin.Double and hands values straight to the encoder's and decoder's double methods.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class DoubleSerializer implements KSerializer {
    public static final DoubleSerializer INSTANCE;
    public static final PrimitiveDescriptor descriptor;

    static {
        DoubleSerializer obj = new DoubleSerializer();
        INSTANCE = obj;
        descriptor = new PrimitiveDescriptor("kotlin.Double", TypedConstant.FOURTH);
    }

    @Override // DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        // Any Number is accepted and widened, so an Integer 3 is written as 3.0; a non-Number
        // argument throws ClassCastException.
        encoder.encodeDouble(((Number) obj).doubleValue());
    }

    @Override // KSerializer
    public final Object deserialize(Decoder decoder) {
        return Double.valueOf(decoder.decodeDouble());
    }
}
