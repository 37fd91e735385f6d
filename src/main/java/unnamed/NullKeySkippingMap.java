/*
 * Wraps a map and hides any entry whose key is null from every read. Lookups, size, emptiness, the
 * key and entry views, value search, equality and hash code all ignore such an entry. Writes (put,
 * putAll, remove, clear) go to the delegate unchanged, so a null key is not rejected here; it
 * stays stored but invisible.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NullKeySkippingMap extends FlowKt2 implements Map {
   public final Map delegate;

   public NullKeySkippingMap(Map m) {
      this.delegate = m;
   }

   @Override
   public void putAll(Map from) {
      this.delegate.putAll(from);
   }

   @Override
   public Collection values() {
      return this.delegate.values();
   }

   @Override
   public Object put(Object key, Object value) {
      return this.delegate.put(key, value);
   }

   @Override
   public Set keySet() {
      return SetViews.filtered(this.delegate.keySet(), EntryFilters.KEY_NOT_NULL);
   }

   @Override
   public Object unwrap() {
      return this.delegate;
   }

   @Override
   public void clear() {
      this.delegate.clear();
   }

   @Override
   public int size() {
      // Subtracts one for a null-keyed entry, e.g. a delegate {null=a, x=b} reports size 1.
      return this.delegate.size() - (this.delegate.containsKey(null) ? 1 : 0);
   }

   @Override
   public boolean containsKey(Object key) {
      return key != null && this.delegate.containsKey(key);
   }

   @Override
   public boolean containsValue(Object value) {
      // Scans the filtered entry set, so a value held only under the null key is not found.
      Iterator iterator = this.entrySet().iterator();
      if (value == null) {
         do {
            if (!iterator.hasNext()) {
               return false;
            }
         } while(((Map.Entry)iterator.next()).getValue() != null);
      } else {
         do {
            if (!iterator.hasNext()) {
               return false;
            }
         } while(!value.equals(((Map.Entry)iterator.next()).getValue()));
      }

      return true;
   }

   @Override
   public Set entrySet() {
      return SetViews.filtered(this.delegate.entrySet(), EntryFilters.ENTRY_KEY_NOT_NULL);
   }

   @Override
   public boolean equals(Object other) {
      return other == null ? false : FlowBuilder.mapEquals(other, this);
   }

   @Override
   public Object get(Object key) {
      // Values are expected to be Lists; any other non-null value makes this cast throw
      // ClassCastException.
      return key == null ? null : (List)this.delegate.get(key);
   }

   @Override
   public int hashCode() {
      return SetViews.hashOf(this.entrySet());
   }

   @Override
   public boolean isEmpty() {
      // The map counts as empty when the delegate is empty, or when its single entry has the null
      // key.
      return !this.delegate.isEmpty() ? this.delegate.size() == 1 && this.delegate.containsKey(null) : true;
   }

   @Override
   public Object remove(Object key) {
      return this.delegate.remove(key);
   }
}
