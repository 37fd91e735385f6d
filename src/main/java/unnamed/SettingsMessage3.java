/*
 * Message with a name, a count and enabled and verified flags, plus a bitfield that records which
 * fields are present. `dynamicMethod` answers numbered requests for message info, instances, a
 * builder, the default instance and a parser. The parser is created lazily, shared through a
 * volatile field.
 */
package unnamed;

public final class SettingsMessage3 extends GeneratedMessage {
   private static final SettingsMessage3 DEFAULT_INSTANCE = new SettingsMessage3();
   private static volatile Parser PARSER;
   private int bitField0;
   private int count;
   private boolean enabled;
   private String name = "";
   private boolean verified;

   static {
      GeneratedMessage.register(SettingsMessage3.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object dynamicMethod(int method) {
      // The selector is 1-based: 1 gives byte 1, 3 the info, 4 a new instance, 5 a builder, 6 the
      // default, and 7 the parser. Selector 2 and unknown values throw `NullPointerException`.
      switch (method - 1) {
         case 0:
            return (byte)1;
         case 2:
            Object[] objects = {"", "", "", "", ""};
            SettingsMessage3 defaultInstance = DEFAULT_INSTANCE;
            return new StructuredMessageInfo(defaultInstance, "", objects);
         case 3:
            return new SettingsMessage3();
         case 4:
            return new SettingsMessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Double-checked locking: the first caller creates the parser under the class lock,
            // and later callers reuse it. The field is volatile, so other threads see a fully
            // built parser.
            Parser parser = PARSER;
            if (parser == null) {
               synchronized (SettingsMessage3.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new ReflectiveParser(DEFAULT_INSTANCE);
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

   public final String getName() {
      return this.name;
   }

   public final boolean hasCount() {
      int flags = this.bitField0;
      boolean present = true;
      // Presence bits: 1 for name (set by `setName`), 2 for enabled, 4 for verified, 8 for count.
      // For example, a bitfield of 10 (8 | 2) reports count and enabled as present but not
      // verified.
      if ((flags & 8) == 0) {
         present = false;
      }

      return present;
   }

   public final boolean hasEnabled() {
      int flags = this.bitField0;
      boolean present = true;
      if ((flags & 2) == 0) {
         present = false;
      }

      return present;
   }

   public final boolean hasVerified() {
      int flags = this.bitField0;
      boolean present = true;
      if ((flags & 4) == 0) {
         present = false;
      }

      return present;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final boolean isVerified() {
      return this.verified;
   }

   public final void setName(String name) {
      // The null check runs before the bitfield changes, so a null name leaves the presence bits
      // and the old name untouched.
      name.getClass();
      this.bitField0 |= 1;
      this.name = name;
   }
}
