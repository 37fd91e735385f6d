/*
 * Message type with no fields. A single default instance is registered when the class loads.
 * `dynamicMethod` answers numbered requests for that instance, its info, new instances and a
 * builder wrapper.
 */
package unnamed;

public final class EmptyMessage extends MessageReader {
   private static final EmptyMessage DEFAULT_INSTANCE = new EmptyMessage();

   static {
      MessageReader.register(EmptyMessage.class, DEFAULT_INSTANCE);
   }

   public static EmptyMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public final Object dynamicMethod(int method) {
      // The selector is 1-based: 1 gives byte 1, 3 the message info, 4 a new instance, 5 a wrapper
      // around the default, and 6 the default itself. Selector 2 and any unknown value throw
      // `NullPointerException`.
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 2:
            return new RawMessageInfo(DEFAULT_INSTANCE, "", null);
         case 3:
            return new EmptyMessage();
         case 4:
            return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            throw null;
      }
   }
}
