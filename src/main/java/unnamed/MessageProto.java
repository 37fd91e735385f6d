/*
 * Protocol buffer lite message holding an int sequence and an optional ConfigProto. The runtime
 * calls u with a method code that Strings2.toMethodIndex turns into an index, and the index
 * selects the result: the byte 1, the field schema, a new instance, a builder, the shared default
 * instance or the parser.
 */
package unnamed;

public final class MessageProto extends GeneratedMessageLite {
   private static final MessageProto defaultInstance = new MessageProto();
   private static volatile ProtoParserInterface parser;
   private int presenceBits;
   private int sequence;
   private ConfigProto config;

   static {
      GeneratedMessageLite.registerDefaultInstance(MessageProto.class, defaultInstance);
   }

   public static MessageProto parseFrom(ByteString data, ExtensionRegistryLite registry) {
      return (MessageProto)GeneratedMessageLite.parseFrom(defaultInstance, data, registry);
   }

   public static MessageProtoBuilder newBuilder() {
      return (MessageProtoBuilder)defaultInstance.p();
   }

   public final int getSequence() {
      return this.sequence;
   }

   public final void setSequence(int sequence) {
      this.sequence = sequence;
   }

   public final ConfigProto getConfig() {
      ConfigProto value = this.config;
      // An unset config reads as the default instance, never null.
      return value == null ? ConfigProto.getDefaultInstance() : value;
   }

   public final void setConfig(ConfigProto config) {
      this.config = config;
      // Bit 1 of presenceBits records that config was set; sequence has no presence bit.
      this.presenceBits |= 1;
   }

   @Override
   public final Object u(int method, GeneratedMessageLite argument) {
      switch(Strings2.toMethodIndex(method)) {
      case 0:
         return (byte)1;
      case 2:
         Object[] objects = new Object[]{"", "", ""};
         return new ProtoInfo(defaultInstance, "", objects);
      case 3:
         return new MessageProto();
      case 4:
         return new MessageProtoBuilder(defaultInstance);
      case 5:
         return defaultInstance;
      case 6:
         ProtoParserInterface result = parser;
         // Double-checked locking on the volatile field creates the parser once even when several
         // threads ask at the same time.
         if (result == null) {
            synchronized(MessageProto.class) {
               result = parser;
               if (result == null) {
                  result = new ProtoParser(defaultInstance);
                  parser = result;
               }
            }
         }
         return result;
      default:
         // throw null raises a NullPointerException for any other index.
         throw null;
      }
   }
}
