/*
 * A single PRIVATE_TO_THIS modifier value with kind 1 and the name "private_to_this". It is
 * displayed as "private" followed by an inline comment marker.
 */
package unnamed;

public final class PrivateToThisPolicy extends AccessModifierBase {
   public static final PrivateToThisPolicy PRIVATE_TO_THIS = new PrivateToThisPolicy((byte)1, "private_to_this", false);

   @Override
   public final String displayName() {
      return "private/*private to this*/";
   }

   public PrivateToThisPolicy(byte kind, String name, boolean flag) {
      super(kind, name, flag);
   }
}
