/*
 * Keeps up to 35 distinct recent items, moving an item that is added again to the new position and
 * evicting the oldest from the head.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collection;
import java.util.LinkedList;

public final class BoundedRecentList extends LinkedList {
   @Override
   public final boolean add(Object item) {
      int index = this.indexOf(item);
      if (index != -1) {
         // Adding the current last item again changes nothing and returns false. Otherwise the
         // earlier copy is removed first, so [a,b,c] plus b becomes [a,c,b].
         if (index == this.size() - 1) {
            return false;
         }

         this.remove(item);
      }

      boolean added = super.add(item);
      if (added) {
         // remove() takes from the head. A 36th item therefore pushes out the oldest entry.
         while(this.size() > 35) {
            this.remove();
         }
      }

      return added;
   }

   @Override
   public final void add(int index, Object item) {
      // Removes any existing copy before inserting, so the item appears only once. Note that an
      // earlier copy shifts the meaning of index.
      this.remove(item);
      super.add(index, item);

      while(this.size() > 35) {
         this.remove();
      }

   }

   @Override
   public final boolean addAll(Collection items) {
      if (this.equals(items)) {
         return false;
      } else if (!this.isEmpty() && items.size() >= this.size() && items instanceof AbstractList && ((AbstractList)items).subList(Math.max(0, items.size() - 35), items.size()).equals(this)) {
         return false;
      } else {
         // Existing copies are removed first, so every incoming item ends up in its new order at
         // the tail.
         this.removeAll(items);
         boolean added = super.addAll(items);
         if (added) {
            while(this.size() > 35) {
               this.remove();
            }
         }

         return added;
      }
   }
}
