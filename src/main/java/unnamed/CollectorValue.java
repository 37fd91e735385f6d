/*
 * Value object, a kind of InboxState, that pairs a button identifier with a submit continuation,
 * and its text form reads SubmitForm(...). Equality compares the identifiers by value but the
 * continuations by reference, while hashing combines the hash codes of both fields.
 */
package unnamed;

public final class CollectorValue extends InboxState {
   public final String buttonIdentifier;
   public final DispatchingSuspendContinuation onSubmitted;


   public CollectorValue(String buttonIdentifier, DispatchingSuspendContinuation onSubmitted) {
      super();
      this.buttonIdentifier = buttonIdentifier;
      this.onSubmitted = onSubmitted;
   }

   @Override
   public int hashCode() {
      // The identifier hash is multiplied by 31 before the continuation hash is added. For
      // example, identifier hash 2 and continuation hash 5 give 67. A null identifier throws here.
      int hash = this.buttonIdentifier.hashCode() * 31;
      return this.onSubmitted.hashCode() + hash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("SubmitForm(buttonIdentifier=");
      builder.append(this.buttonIdentifier);
      builder.append(", onSubmitted=");
      builder.append(this.onSubmitted);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof CollectorValue) {
            CollectorValue that = (CollectorValue)other;
            if (ObjectsUtil.objectsEqual(this.buttonIdentifier, that.buttonIdentifier)) {
               DispatchingSuspendContinuation ours = this.onSubmitted;
               DispatchingSuspendContinuation theirs = that.onSubmitted;
               // The continuation must be the very same instance, so an equal but distinct
               // continuation makes the two values unequal.
               if (ours == theirs) {
                  return true;
               }
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
