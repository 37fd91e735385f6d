/*
 * Defines a message holding a count, an optional config and a byte payload, with one default
 * instance registered in the static initializer. u answers the runtime's per-index requests and
 * creates the parser lazily, only once. newBuilder, parseFrom and getParser all start from that
 * default instance. Bit 1 of flags records that a config was set, and getConfig falls back to the
 * config type's default when none was.
 */
package unnamed;

public final class PayloadMessage extends tof {
   private static final PayloadMessage DEFAULT_INSTANCE;
   private int flags;
   private int count;
   private PayloadConfig config;
   private ByteStringData payload;
   private static volatile MessageParser PARSER;

   public PayloadMessage() {
      // The payload starts as the shared empty value rather than null.
      this.payload = ByteStringData.EMPTY;
   }

   public final ByteStringData getPayload() {
      return this.payload;
   }

   public final void setConfig(PayloadConfig value) {
      this.config = value;
      // Setting bit 1 marks the config as present.
      this.flags |= 1;
   }

   public final void setPayload(ByteStringData value) {
      // getClass throws a NullPointerException on a null argument, so null is rejected before
      // anything is stored.
      value.getClass();
      this.payload = value;
   }

   // Answers the generated-message operation selected by its index.
   @Override
   public final Object u(int method, tof param) {
      // Cases are keyed on the index returned by Strings2.toIndex; indexes without a case, such as
      // 1, throw a NullPointerException.
      switch (Strings2.toIndex(method)) {
         case 0:
            return (byte) 1;
         case 2:
            Object[] fields = {"", "", "", ""};
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", fields);
         case 3:
            return new PayloadMessage();
         case 4:
            return new PayloadMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Double-checked locking: the volatile field is read once without the lock and checked
            // again under the class lock, so only one LazyParser is created and published.
            MessageParser parser = PARSER;
            if (parser == null) {
               synchronized (PayloadMessage.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new LazyParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         default:
            throw null;
      }
   }

   public final int getCount() {
      return this.count;
   }

   public final PayloadConfig getConfig() {
      PayloadConfig current = this.config;
      // An unset config is reported as the config type's default instance rather than as null.
      if (current == null) {
         current = PayloadConfig.getDefaultInstance();
      }

      return current;
   }

   public static PayloadMessageBuilder newBuilder() {
      return (PayloadMessageBuilder)DEFAULT_INSTANCE.p();
   }

   static {
      PayloadMessage instance = new PayloadMessage();
      DEFAULT_INSTANCE = instance;
      tof.s(PayloadMessage.class, instance);
   }

   public static PayloadMessage parseFrom(ByteStringData data, ExtensionRegistryData extensionRegistry) {
      return (PayloadMessage)tof.l(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static MessageParser getParser() {
      return DEFAULT_INSTANCE.n();
   }
}
