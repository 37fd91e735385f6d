/*
 * Iterator that yields its single value exactly once; hasNext turns false after the first next.
 */
package unnamed;

public final class SingletonIterator extends BaseIterator {
   public final Object value;
   public boolean consumed;

   @Override
   public final boolean hasNext() {
      return !this.consumed;
   }

   @Override
   public final Object next() {
      if (!this.consumed) {
         this.consumed = true;
         return this.value;
      } else {
         // A second next calls throwNoSuchElement; the null return is reached only if that call
         // returns.
         ResultCallback.throwNoSuchElement();
         return null;
      }
   }

   public SingletonIterator(Object value) {
      super((byte)3);
      this.value = value;
   }
}
