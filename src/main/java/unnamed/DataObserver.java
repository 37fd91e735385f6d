/*
 * Observer base in which every callback is a no-op except the abstract onItemRangeInserted.
 */
package unnamed;

public abstract class DataObserver {
   public void onChanged() {
   }

   public void onInvalidated() {
   }

   /**
    * A range change with a payload is treated as a full invalidation unless a subclass overrides
    * it.
    */
   public void onItemRangeChanged(int position, int itemCount, Object payload) {
      this.onInvalidated();
   }

   public abstract void onItemRangeInserted(int position, int itemCount);

   public void onItemRangeRemoved(int position, int itemCount) {
   }

   public void onItemRangeMoved(int fromPosition, int toPosition) {
   }

   public void onDetached() {
   }
}
