/*
 * Presents the keys of a SortedMap as a SortedSet, handing ordering, endpoints and range views to
 * the map. Each range method wraps the map's headMap, subMap or tailMap view in a new instance
 * with the same owner, so sub-views read through to the backing map.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedKeySetView2 extends KeySetView implements SortedSet {
   public final MultimapOwner owner;

   public SortedKeySetView2(MultimapOwner owner, SortedMap map) {
      super(owner, map);
      this.owner = owner;
   }

   public SortedMap getSortedMap() {
      // Assumes the inherited map field holds the SortedMap given to the constructor; otherwise
      // the cast fails.
      return (SortedMap) map;
   }

   public final Comparator comparator() {
      return getSortedMap().comparator();
   }

   /**
    * Throws NoSuchElementException when the map is empty, per the SortedMap contract; last behaves
    * the same way.
    */
   public final Object first() {
      SortedMap sortedMap = this.getSortedMap();
      Object firstKey = sortedMap.firstKey();
      return firstKey;
   }

   /**
    * Holds keys strictly below toElement; subSet includes fromElement and excludes toElement.
    */
   public SortedSet headSet(Object toElement) {
      SortedMap headMap = this.getSortedMap().headMap(toElement);
      return new SortedKeySetView2(this.owner, headMap);
   }

   public final Object last() {
      SortedMap sortedMap = this.getSortedMap();
      Object lastKey = sortedMap.lastKey();
      return lastKey;
   }

   public SortedSet subSet(Object fromElement, Object toElement) {
      SortedMap subMap = this.getSortedMap().subMap(fromElement, toElement);
      return new SortedKeySetView2(this.owner, subMap);
   }

   public SortedSet tailSet(Object fromElement) {
      SortedMap tailMap = this.getSortedMap().tailMap(fromElement);
      return new SortedKeySetView2(this.owner, tailMap);
   }
}
