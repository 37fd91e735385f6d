/*
 * Supplies an ad view group, and by default returns MediaItemList.DEFAULT as the overlay info
 * list.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.List;

public interface AdOverlayHost {
   ViewGroup getAdViewGroup();

   default List getAdOverlayInfos() {
      ListCursor empty = ItemList.CURSOR;
      List emptyList = MediaItemList.DEFAULT;
      
      return emptyList;
   }
}
