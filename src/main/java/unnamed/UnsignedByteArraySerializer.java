/*
 * Serializes an UnsignedByteArray element by element, through the unsigned-byte serializer handed
 * to the base class. Decoding fills a builder that comes from toBuilder or empty, appending each
 * byte at the builder's position. Encoding writes the first size bytes of the backing storage.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class UnsignedByteArraySerializer extends SerializerBase {

   public static final UnsignedByteArraySerializer INSTANCE = new UnsignedByteArraySerializer(UnsignedByteSerializer.INSTANCE);


   @Override
   public final int getSize(Object array) {
      return ((UnsignedByteArray)array).storage.length;
   }

   @Override
   public final void readElement(ElementDecoder decoder, int index, Object builder) {
      UnsignedByteArrayBuilder arrayBuilder = (UnsignedByteArrayBuilder)builder;
      byte value = decoder.decodeInlineElement(this.descriptor, index).decodeByte();
      // reserve runs before the store, so the write at position stays inside the buffer.
      ArrayBuilder.reserve(arrayBuilder);
      arrayBuilder.buffer[arrayBuilder.position++] = value;
   }

   @Override
   public final Object toBuilder(Object array) {
      byte[] storage = ((UnsignedByteArray)array).storage;
      UnsignedByteArrayBuilder arrayBuilder = new UnsignedByteArrayBuilder();
      arrayBuilder.buffer = storage;
      // The builder starts positioned after the existing bytes, so newly decoded elements are
      // appended.
      arrayBuilder.position = storage.length;
      arrayBuilder.ensureCapacity(10);
      return arrayBuilder;
   }

   @Override
   public final Object empty() {
      byte[] storage = new byte[0];
      return new UnsignedByteArray(storage);
   }

   @Override
   public final void writeContent(ElementEncoder encoder, Object array, int size) {
      byte[] storage = ((UnsignedByteArray)array).storage;

      // Only the first size bytes are written, so size must not exceed the storage length.
      for(int i = 0; i < size; ++i) {
         encoder.encodeInlineElement(this.descriptor, i).encodeByte(storage[i]);
      }

   }

   public UnsignedByteArraySerializer(KSerializer serializer) {
      super(serializer);
   }
}
