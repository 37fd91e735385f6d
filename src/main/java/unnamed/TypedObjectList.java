/*
 * ArrayList whose lookups and removal by object consider only TypedListItem instances. Any other
 * object reports -1 or false without calling equals.
 */
package unnamed;

import java.util.ArrayList;

public final class TypedObjectList extends ArrayList implements TypedListContract {
   @Override
   public final boolean contains(Object item) {
      return item instanceof TypedListItem && super.contains((TypedListItem)item);
   }

   @Override
   public final int indexOf(Object item) {
      return !(item instanceof TypedListItem) ? -1 : super.indexOf((TypedListItem)item);
   }

   @Override
   public final int lastIndexOf(Object item) {
      return !(item instanceof TypedListItem) ? -1 : super.lastIndexOf((TypedListItem)item);
   }

   @Override
   public final boolean remove(Object item) {
      return item instanceof TypedListItem && super.remove((TypedListItem)item);
   }

   public TypedObjectList(int capacity) {
      super(capacity);
   }
}
