/*
 * FormEvent carrying a key, with value equality on that key so it can serve as a map key.
 */
package unnamed;

public final class SetFormValue extends FormEvent {
   public final String key;

   public SetFormValue(String key) {
      this.key = key;
   }

   @Override
   public boolean equals(Object other) {
      // Equal exactly when the other object is a SetFormValue with an equal key; the key is
      // dereferenced here, so it must not be null.
      return this != other ? other instanceof SetFormValue && this.key.equals(((SetFormValue)other).key) : true;
   }

   @Override
   public int hashCode() {
      return this.key.hashCode();
   }

   @Override
   public String toString() {
      return StringConcat.concat("SetFormValue(key=", this.key, ")");
   }
}
