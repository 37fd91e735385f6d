/*
 * A lookup or scroll action bound to one lazy-scroll node, with the kind byte choosing the job.
 * Kind 0 maps a key to its item index. Any other kind checks an index, starts a scroll coroutine
 * in the node's scope and returns Boolean.TRUE. Each call fetches the item provider afresh from
 * the node, so counts reflect the items current at that moment.
 */
package unnamed;

public final class LazyListScrollFunction implements Action {
   public final byte kind;
   public final LazyScrollNode node;

   public LazyListScrollFunction(LazyScrollNode node, byte kind) {
      this.kind = kind;
      this.node = node;
   }

   @Override
   public final Object invoke(Object value) {
      LazyScrollNode node = this.node;
      switch(this.kind) {
         case 0:
            // index of the item whose key equals the value, or -1
            LazyItemsProvider items = (LazyItemsProvider)node.itemProviderLambda.invoke();
            int count = items.getItemCount();

            // A linear scan with equals; when a key appears more than once, the lowest index wins.
            for (int index = 0; index < count; ++index) {
               if (items.getKey(index).equals(value)) {
                  return index;
               }
            }

            return -1;
         default:
            int target = (Integer)value;
            LazyItemsProvider provider = (LazyItemsProvider)node.itemProviderLambda.invoke();
            // Valid targets are 0 through count - 1. With 10 items, both 10 and -1 are reported
            // through ThrowHelpers.throwIllegalArgument.
            if (target < 0 || target >= provider.getItemCount()) {
               ThrowHelpers.throwIllegalArgument("Can't scroll to index " + target + ", it is out of bounds [0, " + provider.getItemCount() + ")");
            }

            // The scroll itself runs in the coroutine started in the node's scope, which is given
            // this node and the checked target.
            CoroutineLauncher.launch(node.getCoroutineScope(), null, null, new ScrollToPositionSuspend(node, target, null, (byte) 0), 3);
            return Boolean.TRUE;
      }
   }
}
