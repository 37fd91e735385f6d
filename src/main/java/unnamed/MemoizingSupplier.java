/*
 * Lazily computes a value once from a delegate, caches it and drops the delegate afterwards.
 */
package unnamed;

public final class MemoizingSupplier implements ValueSupplier {
   public volatile ValueSupplier delegate;
   public Object value;
   public final SupplierLock lock = new SupplierLock();

   public MemoizingSupplier(ValueSupplier delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Object get() {
      if(this.delegate != null) {
         SupplierLock lock = this.lock;
         // Double-checked: the second null test stops a thread that waited on the lock from
         // calling the delegate again. If get throws, delegate stays set and the next call
         // retries.
         synchronized(lock) {
            if(this.delegate != null) {
               Object result = this.delegate.get();
               this.value = result;
               this.delegate = null;
            }
         }
      }

      return this.value;
   }

   @Override
   public final String toString() {
      Object delegate = this.delegate;
      return sk3.o("Suppliers.memoize(", (delegate == null ? sk3.o("<supplier that returned ", String.valueOf(this.value), ">") : delegate).toString(), ")");
   }
}
