/*
 * A Callable that returns one of the owner's three suppliers' results, chosen by index.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class SupplierCallable implements Callable {
   public final SupplierGroup owner;
   public final int index;

   public SupplierCallable(SupplierGroup owner, int index) {
      this.owner = owner;
      this.index = index;
   }

   @Override
   public final Object call() {
      // Index 2 maps to first, 3 to second and 4 to third. Any other index goes to
      // throwIllegalArgument.
      int slot = this.index - 1;
      SupplierGroup group = this.owner;
      if (slot != 1) {
         if (slot == 2) {
            return (SuppliedResult)group.second.get();
         } else if (slot != 3) {
            ResponseParser.throwIllegalArgument();
            return null;
         } else {
            return (SuppliedResult)group.third.get();
         }
      } else {
         return (SuppliedResult)group.first.get();
      }
   }
}
