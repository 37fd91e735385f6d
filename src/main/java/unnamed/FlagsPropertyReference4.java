/*
 * Property reference that reads and writes the int flags field of ContentModel through untyped
 * Objects.
 */
package unnamed;

public final class FlagsPropertyReference4 extends PropertyReference {
   /**
    * Single shared reference, carrying the property name and its JVM getter signature.
    */
   public static final FlagsPropertyReference4 FLAGS_PROPERTY = new FlagsPropertyReference4(ContentModel.class, "flags", "getFlags$org_jetbrains_kotlin_kotlin_metadata()I", 0);

   public FlagsPropertyReference4(Class owner, String name, String signature, int flags) {
      super(owner, name, signature, flags);
   }

   /**
    * Returns the field boxed as an Integer.
    */
   @Override
   public final Object get(Object receiver) {
      return ((ContentModel)receiver).flags;
   }

   /**
    * Any Number is accepted and narrowed with intValue, so a Long above Integer.MAX_VALUE is
    * truncated; a receiver that is not a ContentModel throws ClassCastException.
    */
   @Override
   public final void set(Object receiver, Object value) {
      ((ContentModel)receiver).flags = ((Number)value).intValue();
   }
}
