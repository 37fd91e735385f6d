/*
 * A visibility variant that wraps a single StateValue and exposes it as its state. Equality and
 * hashing follow the wrapped value alone.
 */
package unnamed;

public final class ValueHolder3 extends ViewVisibility {
   public final StateValue value;

   public ValueHolder3(StateValue value) {
      this.value = value;
   }

   @Override
   public final StateValue getState() {
      return this.value;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ValueHolder3) {
            StateValue otherValue = ((ValueHolder3)other).value;
            // Compares through the value's own equals, so a null value throws when compared with
            // another holder.
            if (!this.value.equals(otherValue)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Uses the value's hash to stay consistent with equals.
      return this.value.hashCode();
   }
}
