/*
 * Holds a fixed placement description for a balloon tied to an anchor view. Only the anchor comes
 * from the caller; the sub-anchor list, alignment and placement mode are set to constant defaults.
 * equals, hashCode and toString all cover these four fields, and toString also prints offsets and
 * sizes as literal zeros that no field stores.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class BalloonPlacement {
   public final View anchor;
   public final List subAnchors;
   public final Alignment align;
   public final PlacementMode type;

   public BalloonPlacement(View anchor) {
      super();
      this.anchor = anchor;
      this.subAnchors = u93.a;
      this.align = Alignment.BOTTOM;
      this.type = PlacementMode.ALIGNMENT;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else {
         check: {
            if (other instanceof BalloonPlacement) {
               BalloonPlacement placement = (BalloonPlacement) other;
               // Alignment and mode are compared with ==, so they must be the identical constant
               // objects for two placements to be equal.
               if (this.anchor.equals(placement.anchor) && this.subAnchors.equals(placement.subAnchors) && this.align == placement.align && this.type == placement.type) {
                  result = true;
                  break check;
               }
            }

            result = false;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Folds the fields together with repeated multiply-by-31 steps through the helper combiners,
      // mixing in several zero terms, so placements that are equal under equals produce equal
      // hashes.
      return Integer.hashCode(0) + IndentKt.combine(0, (this.type.hashCode() + IndentKt.combine(0, IndentKt.combine(0, (this.align.hashCode() + HashUtil.combine(this.anchor.hashCode() * 31, 31, this.subAnchors)) * 31, 31), 31)) * 31, 31);
   }

   @Override
   public final String toString() {
      return "BalloonPlacement(anchor=" + this.anchor + ", subAnchors=" + this.subAnchors + ", align=" + this.align + ", xOff=0, yOff=0, type=" + this.type + ", width=0, height=0)";
   }
}
