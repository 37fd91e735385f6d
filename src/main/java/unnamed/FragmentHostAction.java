/*
 * Performs one action on a FragmentHost chosen by kind: 0 updates via ViewHolderSupport, 1
 * requests a remeasure, 2 saves view state, 3 detaches, 4 runs releaseBlock, and any higher kind
 * runs resetBlock on the view.
 */
package unnamed;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

public final class FragmentHostAction implements ComposeLambda2 {
   public final byte kind;
   public final FragmentHost host;

   public FragmentHostAction(FragmentHost host, byte kind) {
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      agb unit = agb.a;
      FragmentHost host = this.host;
      switch(kind) {
      case 0:
         ViewHolderSupport.update(host);
         return unit;
      case 1:
         host.layoutNode.requestRemeasure();
         return unit;
      case 2: {
         // Kind 2 alone returns something other than agb.a: a fresh SparseArray filled by
         // saveHierarchyState.
         SparseArray<Parcelable> state = new SparseArray<>();
         host.view.saveHierarchyState(state);
         return state;
      }
      case 3:
         FragmentHost.detach(host);
         return unit;
      case 4: {
         View view = host.view;
         host.releaseBlock.invoke(view);
         return unit;
      }
      default: {
         View view = host.view;
         host.resetBlock.invoke(view);
         return unit;
      }
      }
   }
}
