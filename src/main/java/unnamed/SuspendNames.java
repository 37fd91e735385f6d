/*
 * Defines the shared descriptor for the kotlin.suspend feature name.
 */
package unnamed;

public abstract class SuspendNames {
   public static final FeatureDescriptor SUSPEND_NAME = new FeatureDescriptor("kotlin.suspend");

   static {
      new QualifiedId(FeatureRegistry.ROOT, DecoderRef.of("suspend"));
   }
}
