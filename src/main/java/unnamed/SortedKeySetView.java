/*
 * SortedSet view of the keys of a sorted map belonging to a MapBackedMultimap. comparator, first
 * and last delegate to the map, and on an empty map first and last throw NoSuchElementException as
 * SortedMap does. The range methods wrap the matching sub-map in a new view with the same owner,
 * so range views stay backed by the original map.
 */
package unnamed;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedKeySetView extends MultimapKeySet implements SortedSet {
   public final MapBackedMultimap owner;

   public SortedKeySetView(MapBackedMultimap owner, SortedMap map) {
      super(owner, map);
      this.owner = owner;
   }

   public SortedMap sortedMap() {
      return (SortedMap)this.map;
   }

   @Override
   public final Comparator comparator() {
      return this.sortedMap().comparator();
   }

   @Override
   public final Object first() {
      return this.sortedMap().firstKey();
   }

   @Override
   public SortedSet headSet(Object toElement) {
      SortedMap head = this.sortedMap().headMap(toElement);
      return new SortedKeySetView(this.owner, head);
   }

   @Override
   public final Object last() {
      return this.sortedMap().lastKey();
   }

   @Override
   public SortedSet subSet(Object fromElement, Object toElement) {
      SortedMap sub = this.sortedMap().subMap(fromElement, toElement);
      return new SortedKeySetView(this.owner, sub);
   }

   @Override
   public SortedSet tailSet(Object fromElement) {
      SortedMap tail = this.sortedMap().tailMap(fromElement);
      return new SortedKeySetView(this.owner, tail);
   }
}
