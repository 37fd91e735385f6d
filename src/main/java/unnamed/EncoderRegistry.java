/*
 * Builds one shared encoder configuration when the class loads. It registers ValueEncoder for this
 * class and for EncoderRegistryImpl, then wraps the builder in a DisplayConfig.
 */
package unnamed;

public abstract class EncoderRegistry {
   public static final DisplayConfig ENCODER;

   static {
      EncoderConfigBuilder builder = new EncoderConfigBuilder();
      builder.register(EncoderRegistry.class, ValueEncoder.INSTANCE);
      builder.register(EncoderRegistryImpl.class, ValueEncoder.INSTANCE);
      ENCODER = new DisplayConfig((byte)22, builder);
   }
}
