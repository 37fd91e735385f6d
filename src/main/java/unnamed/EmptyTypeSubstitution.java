/*
 * TypeSubstitutionBase subclass whose only added behavior is a fixed toString label.
 */
package unnamed;

public final class EmptyTypeSubstitution extends TypeSubstitutionBase {
   @Override
   public final String toString() {
      return "Empty TypeSubstitution";
   }
}
