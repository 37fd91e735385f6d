/*
 * Computes a value once from an initializer on the first getValue and shares it with all threads,
 * using double-checked locking on the instance itself. Serialization writes the computed value,
 * never the initializer.
 */
package unnamed;

import java.io.Serializable;

public final class SynchronizedLazy implements LazyValue, Serializable {
   public volatile Object cachedValue;
   public Function0 initializer;
   public final Object lock;

   public SynchronizedLazy(Function0 initializer) {
      this.initializer = initializer;
      this.cachedValue = UninitializedValue.INSTANCE;
      this.lock = this;
   }

   @Override
   public final Object getValue() {
      // Fast path: the volatile read avoids locking once a value has been published.
      Object value = this.cachedValue;
      UninitializedValue uninitialized = UninitializedValue.INSTANCE;
      if (value != uninitialized) {
         return value;
      }

      Object result;
      synchronized (this.lock) {
         // Re-reading under the lock means a thread that lost the race returns the winner's value
         // instead of running the initializer again.
         result = this.cachedValue;
         if (result == uninitialized) {
            Function0 init = this.initializer;
            // If the initializer throws, nothing is stored, and the next call runs it again.
            result = init.invoke();
            this.cachedValue = result;
            // Dropping the initializer releases whatever it captured.
            this.initializer = null;
         }
      }

      return result;
   }

   @Override
   public final boolean isInitialized() {
      return this.cachedValue != UninitializedValue.INSTANCE;
   }

   @Override
   public final String toString() {
      // Does not trigger initialization.
      return this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
   }

   /**
    * Forces initialization, so the serialized form always holds a value.
    */
   private final Object writeReplace() {
      return new SerializedLazy(this.getValue());
   }
}
