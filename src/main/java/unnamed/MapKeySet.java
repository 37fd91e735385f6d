/*
 * Key-set view of a FixedMap backed by a separate key list. Iteration, copying and the list view
 * go through keyList, while membership and size are taken from the map.
 */
package unnamed;

import java.util.Iterator;

public final class MapKeySet extends FixedSet {
   public final transient FixedList keyList;
   public final transient FixedMap map;


   public MapKeySet(FixedMap map, FixedList keyList) {
      this.map = map;
      this.keyList = keyList;
   }

   @Override
   public final int copyIntoArray(Object[] target) {
      return this.keyList.copyIntoArray(target);
   }

   @Override
   public final boolean contains(Object key) {
      boolean found;
      // A key is reported absent whenever get returns null for it, so membership relies on the
      // map's lookup rather than on a scan of keyList.
      if(this.map.get(key) != null) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   @Override
   public final FixedCollection asList() {
      return this.keyList;
   }

   @Override
   public final Iterator iterator() {
      return this.keyList.listIterator(0);
   }

   @Override
   public final int size() {
      return this.map.entryCount;
   }
}
