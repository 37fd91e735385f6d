/*
 * Message class with a single shared default instance, which is registered for the class when it
 * loads. dynamicMethod dispatches on n to return the memoized initialization flag, message info, a
 * fresh instance, a builder or that default instance.
 */
package unnamed;

public final class GeneratedProtoMessage extends ProtoBase {
    private static final GeneratedProtoMessage DEFAULT_INSTANCE = new GeneratedProtoMessage();
    private int bitField0;
    private int field1;
    private int field2;
    private int field3;
   private byte memoizedIsInitialized = 2;

    @Override
    public final Object dynamicMethod(int n, ProtoBase other) {
      // n is 1-based: 1 reads the memoized flag; 2 and any unlisted value set it from whether
      // other is non-null and return null; 3 builds message info; 4 returns a new instance; 5
      // returns a builder; 6 returns the default.
      switch (n - 1) {
         case 0:
            return this.memoizedIsInitialized;
         case 1:
         default:
            byte b = (byte)(other == null ? 0 : 1);
            this.memoizedIsInitialized = b;
            return null;
         case 2:
            Object[] infoObjects = new Object[]{"", "", ValueVerifiers.DEFAULT, "", "", TypeVerifiers.DEFAULT};
            GeneratedProtoMessage defaultInstance = DEFAULT_INSTANCE;
            return new MessageInfo(defaultInstance, "", infoObjects);
         case 3:
            return new GeneratedProtoMessage();
         case 4:
            return new MessageBuilder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }

    static {
        ProtoBase.registerDefaultInstance(GeneratedProtoMessage.class, DEFAULT_INSTANCE);
    }
}
