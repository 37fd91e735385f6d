/*
 * Singleton kotlinx serializer for JsonElement. Decoding requires a JSON decoder and takes the
 * element from it; encoding requires a JSON encoder and dispatches to the serializer for the
 * element's concrete kind.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class Serializers implements KSerializer {

    public static final Serializers INSTANCE = new Serializers();
    /**
     * The descriptor is named for JsonElement and has no type parameters; its element builder is
     * the variant selected by byte 10.
     */
    public static final PlaybackState3 descriptor = CollectionUtils2.buildDescriptor("kotlinx.serialization.json.JsonElement", SerialKinds.ELEMENT_KIND, new SerialDescriptor[0],
            new ElementDescriptorBuilder((byte) 10));

    @Override
    public final Object deserialize(Decoder decoder) {
        return StringResolver.requireJsonDecoder(decoder).j();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        JsonElement jsonElement = (JsonElement) value;

        // The result is discarded; encoding continues on the original encoder.
        StringResolver.requireJsonEncoder(encoder);
        // Checks go primitive, then object, then array; any other JsonElement subtype reaches
        // Unreachable.noBranchMatched.
        if (jsonElement instanceof JsonPrimitive) {
            encoder.encodeSerializableValue(PrimitiveElementSerializer.INSTANCE, jsonElement);
        } else if (jsonElement instanceof JsonObject) {
            encoder.encodeSerializableValue(ObjectElementSerializer.INSTANCE, jsonElement);
        } else if (jsonElement instanceof JsonArray) {
            encoder.encodeSerializableValue(
                    ArrayElementSerializer.INSTANCE,
                    jsonElement
            );
        } else {
            Unreachable.noBranchMatched();
        }
    }
}
