/*
 * The size field alone decides how element is read, so add, contains and iterator all branch on
 * size first. Element and size must therefore always change together. add moves the storage up to
 * the next form as values arrive. clear drops straight back to the empty form.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

// Holds one element directly, two to four in an array and more in a LinkedHashSet.
public final class CompactSet extends AbstractSizedSet {
   public static final int EMPTY_SIZE;
   public Object element;
   /**
    * Meaning of size: 0 means element is null, 1 means element is the value itself, 2 to 4 means
    * an Object[] of exactly that length, and 5 or more means a Set.
    */
   public int size;

   static {
      EMPTY_SIZE = 0;
   }

   @Override
   public final int computeSize() {
      return this.size;
   }

   @Override
   public final boolean add(Object value) {
      int size = this.size;
      if (size != 0) {
         Object current = this.element;
         if (size == 1) {
            if (ObjectsUtil.objectsEqual(current, value)) {
               return false;
            }
            // The second distinct value turns the single element into a two-entry array.
            this.element = new Object[]{this.element, value};
         } else if (size < 5) {
            Object[] items = (Object[]) current;
            if (ArrayUtils.contains(items, value)) {
               return false;
            }
            int count = this.size;
            Object next;
            // A fifth distinct value moves all entries into a LinkedHashSet, which keeps insertion
            // order. Its capacity is derived from the four existing entries.
            if (count == 4) {
               Object[] copy = Arrays.copyOf(items, items.length);
               LinkedHashSet set = new LinkedHashSet<>(MathUtils2.mapCapacity(copy.length));
               next = set;
               ArrayUtils.toCollection(copy, set);
               set.add(value);
            } else {
               // Below four entries, the array grows by exactly one slot: size 3 is copied to
               // length 4 and the new value goes last.
               Object[] copy = Arrays.copyOf(items, count + 1);
               next = copy;
               copy[copy.length - 1] = value;
            }
            this.element = next;
         } else {
            // From five entries on, the set's own add detects duplicates, so size grows only when
            // the set actually grew.
            if (!CollectionAccess.asMutableSet(current).add(value)) {
               return false;
            }
         }
      } else {
         this.element = value;
      }

      // Reached only for a value that was not already present, so size always matches the stored
      // count.
      this.size++;
      return true;
   }

   @Override
   public final void clear() {
      this.size = 0;
      this.element = null;
   }

   @Override
   public final boolean contains(Object value) {
      if (this.computeSize() == 0) {
         return false;
      }
      if (this.computeSize() == 1) {
         return ObjectsUtil.objectsEqual(this.element, value);
      }
      int count = this.computeSize();
      Object current = this.element;
      if (count < 5) {
         return ArrayUtils.contains((Object[]) current, value);
      }
      return ((Set) current).contains(value);
   }

   @Override
   public final Iterator iterator() {
      int size = this.size;
      if (size == 0) {
         // An empty set returns the shared empty iterator instead of allocating one.
         return Collections.EMPTY_SET.iterator();
      }
      Object current = this.element;
      if (size == 1) {
         return new SingletonIterator((byte) 1, current);
      }
      if (size < 5) {
         return new ArrayIterator((Object[]) current);
      }
      return CollectionAccess.asMutableSet(current).iterator();
   }
}
