/*
 * Holds a layout coordinator's lookahead measure result, position and alignment lines, and takes
 * density, direction, font scale and parent data from the coordinator. setMeasureResult stores a
 * result; placeAt updates the position, notifies the owner's lookahead pass delegate on change,
 * then places the result's children. Neighbours are reached through the coordinator's wrapped and
 * wrappedBy links.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LookaheadDelegate extends IntrinsicScope implements MeasureScope {
   public final LayoutCoordinator layoutNode;
   public long position;
   public final DelegatePlacementScope scopeProvider;
   public MeasureResult measureResult;
   /**
    * Copy of the last measure result's alignment lines, created on the first change and reused
    * after that.
    */
   public LinkedHashMap alignmentLines;
   public final ScopeMap lookaheadScope;

   public LookaheadDelegate(LayoutCoordinator layoutNode) {
      this.layoutNode = layoutNode;
      this.position = 0L;
      this.scopeProvider = new DelegatePlacementScope(this);
      ScopeMap empty = EmptyHolder.EMPTY;
      this.lookaheadScope = new ScopeMap();
   }

   @Override
   public final boolean isLookahead() {
      return true;
   }

   public void placeLookahead() {
      getMeasureResult().placeChildren();
   }

   @Override
   public final MeasureResult getMeasureResult() {
      MeasureResult measureResult = this.measureResult;
      // Reading the result before setMeasureResult has stored a non-null one throws the error
      // built by BundleCompat.illegalState.
      if (measureResult == null) {
         throw BundleCompat.illegalState("LookaheadDelegate has not been measured yet when measureResult is requested.");
      } else {
         return measureResult;
      }
   }

   @Override
   public final IntrinsicScope getUpstream() {
      IntrinsicScope delegate = null;
      LayoutCoordinator upstream = this.layoutNode.wrapped;
      if (upstream != null) {
         delegate = upstream.getLookaheadDelegate();
      }
      return delegate;
   }

   @Override
   public final long getPosition() {
      return this.position;
   }

   public final void setPosition(long value) {
      // Notifications and alignment invalidation happen only when the position actually changes.
      if (!PackedIntPair.isEqual(this.position, value)) {
         this.position = value;
         LayoutCoordinator node = this.layoutNode;
         LookaheadPassDelegate lookaheadDelegate = node.owner.layoutDelegate.lookaheadPassDelegate;
         if (lookaheadDelegate != null) {
            lookaheadDelegate.onPositionChanged();
         }
         IntrinsicScope.invalidateAlignments(node);
      }
      // Rulers are captured even when the position is unchanged, unless placement is only for
      // alignment; this needs a stored measure result.
      if (!placingForAlignment) {
         captureRulers(this.getMeasureResult());
      }
   }

   public final long sumPositionUpTo(LookaheadDelegate ancestor, boolean onlyVisibleStep) {
      long distance = 0L;
      LookaheadDelegate currentDelegate = this;
      // Walks outward through wrappedBy and sums the positions of every delegate below the
      // ancestor, not the ancestor's own. With onlyVisibleStep set, delegates placed under a
      // motion frame are skipped. The ancestor must lie on the chain, or getClass throws at the
      // outermost coordinator. Example: this at (3,4) and parent at (10,0), with the grandparent
      // as ancestor, gives (13,4).
      while (!currentDelegate.equals(ancestor)) {
         if (!currentDelegate.placedUnderMotionFrame || !onlyVisibleStep) {
            distance = PackedIntPair.addPacked(distance, currentDelegate.position);
         }
         LayoutCoordinator wrapper = currentDelegate.layoutNode.wrappedBy;
         wrapper.getClass();
         currentDelegate = wrapper.getLookaheadDelegate();
         currentDelegate.getClass();
      }
      return distance;
   }

   public final void setMeasureResult(MeasureResult result) {
      // A null result sets the measured size to 0; width 100 and height 50 pack to (100 << 32) |
      // 50.
      if (result != null) {
         int w = result.getWidth();
         long h = (long)result.getHeight();
         // width in the high 32 bits, height in the low 32 bits
         this.setMeasuredSize(h & 4294967295L | (long)w << 32);
      } else {
         this.setMeasuredSize(0L);
      }

      // The check compares against the previous result, so measureResult must be assigned only at
      // the end.
      if (!PayloadUtils.objectsEqual(this.measureResult, result) && result != null) {
         Map lines = this.alignmentLines;
         // Notifies only when one side has lines and the maps differ, so two empty sets cause no
         // update.
         if ((lines != null && !lines.isEmpty() || !result.getAlignmentLines().isEmpty()) && !PayloadUtils.objectsEqual(result.getAlignmentLines(), this.alignmentLines)) {
            LookaheadPassDelegate passDelegate = this.layoutNode.owner.layoutDelegate.lookaheadPassDelegate;
            // Requires the owner to have a lookahead pass delegate; a null one throws
            // NullPointerException.
            passDelegate.getClass();
            passDelegate.alignmentLines.onAlignmentsChanged();
            LinkedHashMap current = this.alignmentLines;
            if (current == null) {
               current = new LinkedHashMap();
               this.alignmentLines = current;
            }

            current.clear();
            current.putAll(result.getAlignmentLines());
         }
      }

      this.measureResult = result;
   }

   @Override
   public final void placeAt(long position, float zIndex, Action layerBlock) {
      this.setPosition(position);
      // Shallow placing updates only the position and does not place children.
      if (shallowPlacing) {
         return;
      }
      this.placeLookahead();
   }

   @Override
   public final TimeSpan getPlacementScope() {
      return this.scopeProvider;
   }

   @Override
   public final boolean hasMeasureResult() {
      return this.measureResult != null;
   }

   @Override
   public final DrawOwner getLayoutNodeOwner() {
      return this.layoutNode.owner;
   }

   @Override
   public final float getDensity() {
      return this.layoutNode.getDensity();
   }

   @Override
   public final LayoutDirection getLayoutDirection() {
      return this.layoutNode.owner.layoutDirection;
   }

   @Override
   public final float getFontScale() {
      return this.layoutNode.getFontScale();
   }

   @Override
   public final Object getParentData() {
      return this.layoutNode.getParentData();
   }

   @Override
   public final IntrinsicScope getDownstream() {
      LayoutCoordinator downstream = this.layoutNode.wrappedBy;
      if (downstream != null) {
         return downstream.getLookaheadDelegate();
      }
      return null;
   }

   /**
    * At the same position no change notification fires; rulers are recaptured and children placed
    * again.
    */
   @Override
   public final void relayout() {
      this.placeAt(this.position, 0.0F, null);
   }
}
