/*
 * A protobuf-lite message holding a name, a label, and start, end and duration times. Each setter
 * also sets its own presence bit in bitField: name 1, label 2, start 4, end 8, duration 16. The
 * static block registers a shared default instance. Parsing and builders start from that instance.
 * dynamicMethod answers the runtime's requests for that instance, a new message, a builder or a
 * lazily created parser.
 */
package unnamed;

public final class SessionInfo extends LiteMessage {
   private static final SessionInfo DEFAULT_INSTANCE;
   private static volatile MessageParser parser;
   private int bitField;
   private long duration;
   private long endTime;
   private String label = "";
   private String name = "";
   private long startTime;

   static {
      DEFAULT_INSTANCE = new SessionInfo();
      LiteMessage.registerDefaultInstance(SessionInfo.class, DEFAULT_INSTANCE);
   }

   /**
    * Parses with the shared extension registry. Unlike the two-argument overload, it runs
    * checkInitialized on the result.
    */
   public static SessionInfo parseFrom(MessageBytes data) {
      SessionInfo defaultInstance = DEFAULT_INSTANCE;
      MessageExtensions empty = MessageExtensions.EMPTY;
      int mode = ProtoRuntime.mode;
      LiteMessage message = LiteMessage.parsePartial(defaultInstance, data, MessageExtensions.SHARED);
      LiteMessage.checkInitialized(message);
      return (SessionInfo) message;
   }

   public static SessionInfo parseFrom(MessageBytes data, MessageExtensions extensions) {
      // Returns the partially parsed message without any initialization check.
      return (SessionInfo) LiteMessage.parsePartial(DEFAULT_INSTANCE, data, extensions);
   }

   public static SessionInfoBuilder newBuilder() {
      return (SessionInfoBuilder) DEFAULT_INSTANCE.createBuilder();
   }

   public static SessionInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public final long getStartTime() {
      return this.startTime;
   }

   public final long getEndTime() {
      return this.endTime;
   }

   public final long getDuration() {
      return this.duration;
   }

   public final void setName(String name) {
      // getClass throws NullPointerException for a null name, so the field is never set to null.
      name.getClass();
      this.bitField |= 1;
      this.name = name;
   }

   public final void setLabel(String label) {
      label.getClass();
      this.bitField |= 2;
      this.label = label;
   }

   public final void setStartTime(long startTime) {
      this.bitField |= 4;
      this.startTime = startTime;
   }

   public final void setEndTime(long endTime) {
      this.bitField |= 8;
      this.endTime = endTime;
   }

   public final void setDuration(long duration) {
      this.bitField |= 16;
      this.duration = duration;
   }

   @Override
   public final Object dynamicMethod(int method, LiteMessage other) {
      // The runtime's method code is mapped to an ordinal. Case 0 returns 1 as a byte, case 2
      // returns message info built on the default instance, 3 a new empty message, 4 a builder, 5
      // the default instance and 6 the parser.
      int ordinal = EnumOrdinals.ordinal(method);
      switch (ordinal) {
         case 0:
            return (byte) 1;
         case 2:
            Object[] fields = new Object[]{"", "", "", "", "", ""};
            return new RawMessageInfo3(DEFAULT_INSTANCE, "", fields);
         case 3:
            return new SessionInfo();
         case 4:
            return new SessionInfoBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Double-checked locking: the volatile field is read without the lock, then again
            // under the class lock. Racing threads therefore store only one LazyParser.
            MessageParser current = SessionInfo.parser;
            if (current == null) {
               synchronized (SessionInfo.class) {
                  current = SessionInfo.parser;
                  if (current == null) {
                     current = new LazyParser(DEFAULT_INSTANCE);
                     SessionInfo.parser = current;
                  }
               }
            }
            return current;
         default:
            // Any other ordinal, including 1, ends in a NullPointerException raised by throwing
            // null.
            throw null;
      }
   }

   public final String getName() {
      return this.name;
   }

   public final String getLabel() {
      return this.label;
   }
}
