/*
 * A protobuf-lite style message whose default instance is registered once when the class loads.
 * dynamicMethod dispatches on an operation code and returns the default instance, a builder, a new
 * empty instance, or the field layout.
 */
package unnamed;

public final class PlayerConfigMessage extends ProtoBase {

   private static final PlayerConfigMessage DEFAULT_INSTANCE;
   private int bitField0;
   private int maxStreamCount_;
   private int mode_;
   private int maxVideoSizeEstimateMb_;
   private long minBufferDurationMinutes_;
   private ProtoOptions otherstuff_ = IntListImpl.EMPTY;
   private ProtoList2 availableCodecs_ = ProtoListImpl.EMPTY;


   static {
      PlayerConfigMessage instance = new PlayerConfigMessage();
      DEFAULT_INSTANCE = instance;
      ProtoBase.registerDefaultInstance(PlayerConfigMessage.class, instance);
   }

   @Override
   public final Object dynamicMethod(int method, ProtoBase other) {
      // After the shift: code 1 returns byte 1, code 3 returns the layout, 4 a new instance, 5 a
      // builder and 6 the default instance. Any other code throws.
      method += -1;
      if(method != 0) {
         if(method != 2) {
            if(method != 3) {
               if(method != 4) {
                  if(method != 5) {
                     throw null;
                  } else {
                     return DEFAULT_INSTANCE;
                  }
               } else {
                  return new PlayerConfigBuilder(DEFAULT_INSTANCE);
               }
            } else {
               return new PlayerConfigMessage();
            }
         } else {
            // The entries pair field slots with the enum verifiers and the ConfigEntry element
            // class, which MessageInfo uses together with the default instance.
            Object[] objects = new Object[]{"", "", PrimaryEnum.INTERNAL_VERIFIER, "", PrimaryEnum.VERIFIER, "", SecondaryEnum.INTERNAL_VERIFIER, "", SecondaryEnum.VERIFIER, "", ConfigEntry.class, ""};
            PlayerConfigMessage defaultInstance = DEFAULT_INSTANCE;
            return new MessageInfo(defaultInstance, "", objects);
         }
      } else {
         return Byte.valueOf((byte)1);
      }
   }
}
