/*
 * Measures its single child at the incoming constraints, lays itself out at the child's size, and
 * places the child through a TaggedInvoker. For semantics, it reads the source and ready flag from
 * the node snapshot when they are cached. Otherwise it runs block against a shared, reset
 * SemanticsRequest that carries the node's density and size, and uses what block leaves there. The
 * source is written into semantics only when the ready flag is set.
 */
package unnamed;

public final class BlockGraphicsLayerModifier extends LayoutModifierBase implements IntrinsicMeasurable, SemanticsModifier {
   public Action block;
   
   @Override
   public final void applySemantics(final ResultListener semantics) {
      NodeSnapshot node = ScopeTracker.findNode(this, 2);
      IconSource source;
      boolean ready;
      if (!node.cached) {
         // A single static request object is reused across calls. It is created on first use and
         // reset on later ones, so block always starts from a reset request.
         SemanticsRequest shared = EntityInsertionAdapter.cachedRequest;
         if (shared == null) {
            EntityInsertionAdapter.cachedRequest = new SemanticsRequest();
         } else {
            shared.reset();
         }
         
         SemanticsRequest request = EntityInsertionAdapter.cachedRequest;
         request.density = node.layoutNode.density;
         request.size = BoolValueFactory.fromConstraints(node.constraints);
         // The current snapshot and its action are captured before block runs. The finally clause
         // restores them even if block throws.
         SnapshotHandle previous = AppUtils.currentSnapshot();
         Action observer;
         if (previous != null) {
            observer = previous.getAction();
         } else {
            observer = null;
         }
         
         SnapshotHandle current = AppUtils.unwrapSnapshot(previous);
         
         try {
            this.block.invoke(request);
         } finally {
            AppUtils.restoreSnapshot(previous, current, observer);
         }
         
         source = request.result;
         ready = request.ready;
      } else {
         source = node.cachedSource;
         ready = node.cachedReady;
      }
      
      // When the result is not ready, semantics is left untouched.
      if (!ready) {
         return;
      }
      
      SemanticsKeys.setValue(semantics, source);
   }
   
   @Override
   public final MeasureResult measureContent(final LayoutScope scope, final MeasureScope measurable, final long constraints) {
      Placeable placeable = measurable.measure(constraints);
      int width = placeable.width;
      int height = placeable.height;
      TaggedInvoker placement = new TaggedInvoker(placeable, this, (byte)11);
      return scope.layout(width, height, Alignment2.EMPTY, placement);
   }
   
   @Override
   public final boolean isPlacedEarly() {
      return false;
   }
   
   @Override
   public final String toString() {
      return "BlockGraphicsLayerModifier(block=" + this.block + ")";
   }
   
   @Override
   public final boolean isCacheable() {
      return false;
   }
}
