/*
 * Serializer for a stored message that writes it to an output sink, supplies the message's default
 * instance as the default value, and parses it from a file stream.
 */
package unnamed;

import java.io.FileInputStream;

public final class ProtoParser implements StoreSerializer {
   public static final ProtoParser INSTANCE = new ProtoParser();
   public static final StoredMessage defaultInstance = StoredMessage.getDefaultInstance();

   @Override
   public final void writeTo(Object value, OutputSink output) {
      ((StoredMessage)value).writeTo(output);
   }

   @Override
   public final Object getDefaultValue() {
      return defaultInstance;
   }

   @Override
   public final Object parseFrom(FileInputStream input) {
      StoredMessage message;
      try {
         message = StoredMessage.parseFrom(input);
      } catch (Exception e) {
         message = defaultInstance;
      }

      return message;
   }
}
