/*
 * Abstract read-only List with random access, where subclasses supply size and get and everything
 * else is built on them. Each mutator throws UnsupportedOperationException, and iteration goes
 * through ReadOnlyListIterator. Sub-lists are built from this list with an offset and a length.
 * equals and hashCode follow the List contract, so a FrozenList equals any List holding the same
 * elements in the same order.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class FrozenList extends FrozenCollection implements List, RandomAccess {
   /**
    * Shared iterator over the empty list, returned for every empty instance so none allocates its
    * own.
    */
   public static final ReadOnlyListIterator EMPTY_ITERATOR;

   @Override
   public final void add(int i, Object e) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean addAll(int index, Collection newElements) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final ReadOnlyListIterator listIterator(int index) {
      // The index is checked against size before the empty case, so an index the check rejects
      // fails even on an empty list.
      EffectHandler.checkIndex(index, this.size());
      return this.isEmpty() ? EMPTY_ITERATOR : new ReadOnlyListIterator(this, index);
   }

   @Override
   public final Object remove(int i) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final Object set(int index, Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public FrozenList subList(int fromIndex, int toIndex) {
      EffectHandler.checkRange(fromIndex, toIndex, this.size());
      int size = toIndex - fromIndex;
      // Example: on a 5-element list, subList(0, 5) returns this list, subList(2, 2) returns the
      // shared empty list, and subList(1, 3) returns a FrozenSubList starting at 1 with length 2.
      if (size == this.size()) {
         return this;
      } else if (size == 0) {
         return ArrayFrozenList.EMPTY;
      } else {
         return new FrozenSubList(this, fromIndex, size);
      }
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof List)) {
         return false;
      } else {
         List<?> that = (List)obj;
         int size = this.size();
         // Sizes must match up front, so the loops below only look for the first differing
         // element.
         if (size != that.size()) {
            return false;
         } else {
            int i;
            Object thisElement;
            Object thatElement;
            // Random-access lists are compared by index; other lists are walked with iterators,
            // since indexed get on them may be slow.
            if (that instanceof RandomAccess) {
               for(i = 0; i < size; ++i) {
                  thisElement = this.get(i);
                  thatElement = that.get(i);
                  // A pair matches when both are the same reference or, for a non-null element
                  // here, when equals says so.
                  if (thisElement != thatElement && (thisElement == null || !thisElement.equals(thatElement))) {
                     return false;
                  }
               }

               return true;
            } else {
               ReadOnlyListIterator thisIt = listIterator(0);
               Iterator thatIt = that.iterator();

               do {
                  if (!thisIt.hasNext()) {
                     // Both iterators ending together means every pair matched.
                     return !thatIt.hasNext();
                  }

                  if (!thatIt.hasNext()) {
                     return false;
                  }

                  thisElement = thisIt.next();
                  thatElement = thatIt.next();
               } while(thisElement == thatElement || thisElement != null && thisElement.equals(thatElement));

               return false;
            }
         }
      }
   }

   @Override
   public final int hashCode() {
      int hash = 1;
      int n = this.size();

      for(int i = 0; i < n; ++i) {
         // Same formula as List.hashCode, starting from 1 and adding each element's hash to 31
         // times the running value. Two elements with hashes 2 and 3 give (31 + 2) * 31 + 3 =
         // 1026.
         hash = hash * 31 + this.get(i).hashCode();
      }

      return hash;
   }

   @Override
   public final int indexOf(Object object) {
      int result;
      // A null search value returns -1 at once without scanning, so contains(null) is always
      // false.
      if (object == null) {
         result = -1;
      } else {
         int i = 0;
         int n = size();

         while(true) {
            if (i >= n) {
               result = -1;
               break;
            }

            if (object.equals(get(i))) {
               result = i;
               break;
            }

            ++i;
         }
      }

      return result;
   }

   @Override
   public final Iterator iterator() {
      return this.listIterator(0);
   }

   @Override
   public final int lastIndexOf(Object object) {
      int result;
      if (object == null) {
         result = -1;
      } else {
         // Starts one past the end and decrements before each test, so the first element compared
         // is at size - 1.
         int i = size();

         while(true) {
            --i;
            if (i < 0) {
               result = -1;
               break;
            }

            if (object.equals(get(i))) {
               result = i;
               break;
            }
         }
      }

      return result;
   }

   @Override
   public final boolean contains(Object object) {
      return this.indexOf(object) >= 0;
   }

   @Override
   public final ListIterator listIterator() {
      return this.listIterator(0);
   }

   static {
      EMPTY_ITERATOR = new ReadOnlyListIterator(ArrayFrozenList.EMPTY, 0);
   }

   @Override
   public int copyInto(Object[] dst) {
      int listSize = this.size();

      for(int i = 0; i < listSize; ++i) {
         dst[i] = this.get(i);
      }

      return listSize;
   }
}
