/*
 * Flattens the groups held as values of a multimap's map into one sequence of their values. The
 * inner iterator starts as an empty sentinel, so the first next call pulls the first group from
 * the outer iterator. After that, each group's value iterator is drained before the next group is
 * fetched.
 */
package unnamed;

public final class NestedIterator extends BaseIterator {
   public final ReadOnlyListIterator outerIterator;
   public BaseIterator innerIterator;

   public NestedIterator(ImmutableMultimapBase multimap) {
      super((byte) 5);
      ReadOnlyListIterator outer = ((ImmutableValues)multimap.map.values()).listIterator(0);
      this.outerIterator = outer;
      this.innerIterator = ImmutableObjectArray.EMPTY;
   }

   @Override
   public boolean hasNext() {
      boolean hasMore;
      if (!this.innerIterator.hasNext() && !this.outerIterator.hasNext()) {
         hasMore = false;
      } else {
         hasMore = true;
      }

      return hasMore;
   }

   @Override
   public Object next() {
      if (!this.innerIterator.hasNext()) {
         // Advances to the next group only when the current one is exhausted. Each group is
         // assumed to yield at least one value.
         this.innerIterator = ((ImmutableGroup)this.outerIterator.next()).valueIterator();
      }

      return this.innerIterator.next();
   }
}
