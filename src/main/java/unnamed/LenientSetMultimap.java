/*
 * Multimap whose getValues returns the stored ItemList for a key, or the shared
 * MediaItemList.EMPTY when none exists, so it never returns null.
 */
package unnamed;

import java.util.Collection;

public class LenientSetMultimap extends MultiValueMultimap {
   private static final long serialVersionUID = 0L;

   @Override
   public final Collection getValues(Object key) {
      ItemList found = (ItemList)this.map.get(key);
      ItemList result = found;
      if (found == null) {
         ItemCursor cursor = ItemList.EMPTY_CURSOR;
         result = MediaItemList.EMPTY;
      }

      return result;
   }

   public LenientSetMultimap(BackingMap map, int size) {
      super(map, size);
   }
}
