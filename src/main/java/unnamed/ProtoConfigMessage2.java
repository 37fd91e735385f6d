/*
 * Protocol-buffer-lite style message with a shared default instance, field-presence bits and a
 * lazily created parser. The static default is registered with LiteMessage when the class loads.
 * Generic operations reach the class through dispatch, which returns schema info, new instances,
 * builders, the default or the parser according to a method code. Getters for nested messages fall
 * back to default instances, so they never return null.
 */
package unnamed;

import java.util.List;

public final class ProtoConfigMessage2 extends LiteMessage {
   /**
    * Written only inside dispatch under the class lock; volatile so the double-checked read sees a
    * fully built parser.
    */
   private static volatile MessageParser parser;
   /**
    * Used by getFieldList to turn the raw ints in fieldList into list elements.
    */
   private static final ListConverter fieldTypes = new EnumConverter((byte)1);
   /**
    * Static fields initialize in text order, so fieldTypes and DEFAULT_INSTANCE already exist when
    * the static block below registers the default.
    */
   private static final ProtoConfigMessage2 DEFAULT_INSTANCE = new ProtoConfigMessage2();
   /**
    * Presence bits. setTimestamp sets value 8, hasBit0 tests 1 and hasBit4 tests 16.
    */
   private int bitField;
   private long timestamp;
   private boolean flagN;
   private boolean flagO;
   private boolean flagF;
   private IntList fieldList;
   private PrimaryConfig firstMessage;
   private SecondaryConfig secondMessage;
   private ByteData unknownFields;
   private String name;
   private ProtoList listA;
   private ProtoList listB;

   public static ConfigBuilder newBuilder() {
      return (ConfigBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static ProtoConfigMessage2 getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   static {
      LiteMessage.registerDefault(ProtoConfigMessage2.class, DEFAULT_INSTANCE);
   }

   /**
    * listB starts as the same shared empty list as listA.
    */
   public ProtoConfigMessage2() {
      this.unknownFields = ByteData.EMPTY;
      this.name = "";
      this.listA = ProtoArrayList.EMPTY;
      this.listB = this.listA;
      this.fieldList = IntArrayList.EMPTY;
   }

   /**
    * An unset nested message reads as PrimaryConfig's default instance, never null.
    */
   public final PrimaryConfig getFirstMessage() {
      PrimaryConfig message = this.firstMessage;
      if (message == null) {
         message = PrimaryConfig.getDefaultInstance();
      }

      return message;
   }

   public final boolean isFlagN() {
      return flagN;
   }

   public final boolean isFlagO() {
      return flagO;
   }

   public final SecondaryConfig getSecondMessage() {
      SecondaryConfig message = this.secondMessage;
      if (message == null) {
         message = SecondaryConfig.getDefaultInstance();
      }

      return message;
   }

   /**
    * The presence bit is set together with the value, so setting 0 still marks the field as
    * present.
    */
   public final void setTimestamp(long timestamp) {
      this.bitField |= 8;
      this.timestamp = timestamp;
   }

   @Override
   public final Object dispatch(int method) {
      // Codes are shifted by one: 1 gives byte 1, 3 the schema info, 4 a new empty message, 5 a
      // builder, 6 the default instance and 7 the shared parser. Code 2 and any unlisted code
      // reach throw null, which raises a NullPointerException.
      switch (method - 1) {
         case 0:
            return (byte) 1;
         case 2:
            Object[] objects = new Object[]{"", "", "", "", "", "", "", "", EnumCheck.INSTANCE, "", "", "", ""};
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
         case 3:
            return new ProtoConfigMessage2();
         case 4:
            return new ConfigBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Double-checked locking: the volatile field is read again under the class lock, so
            // only one DefaultParser is ever stored and every caller gets that one.
            MessageParser current = parser;
            if (current == null) {
               synchronized(ProtoConfigMessage2.class) {
                  current = parser;
                  if (current == null) {
                     current = new DefaultParser(DEFAULT_INSTANCE);
                     parser = current;
                  }
               }
            }

            return current;
         default:
            throw null;
      }
   }

   public final boolean hasBit0() {
      int bits = bitField;
      boolean set = true;
      if ((bits & 1) == 0) {
         set = false;
      }

      return set;
   }

   public final ByteData getUnknownFields() {
      return unknownFields;
   }

   public final boolean isFlagF() {
      return flagF;
   }

   public final String getName() {
      return name;
   }

   public final long getTimestamp() {
      return timestamp;
   }

   public final ProtoList getListA() {
      return listA;
   }

   public final ProtoList getListB() {
      return listB;
   }

   /**
    * Each call builds a new ConvertedList over fieldList and fieldTypes.
    */
   public final List getFieldList() {
      return new ConvertedList(fieldList, fieldTypes, (byte)1);
   }

   public final boolean hasBit4() {
      boolean set;
      if ((bitField & 16) != 0) {
         set = true;
      } else {
         set = false;
      }

      return set;
   }
}
