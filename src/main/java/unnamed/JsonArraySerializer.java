/*
 * Converts between kotlinx JsonArray and its encoded list form, using Serializers.instance for
 * each element. Deserializing decodes a List through ElementListSerializer and wraps it in a new
 * JsonArray. Serializing opens a collection structure, encodes each element at its index and then
 * closes the structure.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonArray;

public final class JsonArraySerializer implements KSerializer {
   public static final JsonArraySerializer INSTANCE = new JsonArraySerializer();
   public static final JsonArrayDescriptor descriptor = JsonArrayDescriptor.b;

   public JsonArraySerializer() {
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      // The decoder is checked by StringResolver before any element is read.
      StringResolver.verifyDecoder(decoder);
      Serializers elementSerializer = Serializers.instance;
      return new JsonArray((List)(new ElementListSerializer(elementSerializer, (byte)0)).decode(decoder));
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      Collection array = (JsonArray)value;
      StringResolver.verifyEncoder(encoder);
      KSerializerHolder elementSerializer = Serializers.instance;
      // A fresh collection descriptor is built on every call from the element serializer's
      // descriptor. It is used for the begin, element and end calls alike.
      CollectionDescriptor listDescriptor = new CollectionDescriptor(Objects.requireNonNull(elementSerializer.getDescriptor()), (byte)1);
      // The size is read once and the iterator is advanced exactly that many times. Indices
      // therefore run from 0 to size-1 in iteration order; for a three-element array they are 0, 1
      // and 2.
      int size = array.size();
      StructureEncoder composite = encoder.B(listDescriptor);
      Iterator iterator = array.iterator();

      for(int index = 0; index < size; ++index) {
         composite.encodeElement(listDescriptor, index, elementSerializer, iterator.next());
      }

      // The structure must be closed after the last element. An empty array still opens and closes
      // it, with no element calls in between.
      composite.endStructure(listDescriptor);
   }
}
