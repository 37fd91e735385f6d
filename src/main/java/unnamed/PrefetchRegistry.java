/*
 * One object serves two roles on the same fields. As a growable int ring buffer, pushPosition and
 * pushPositionFast write at tail and double the array when tail catches up with head. As a
 * prefetch registry, addDistance appends (position, distance) pairs and uses capacityMask as the
 * pair count. dispatchPrefetch clears those pairs, asks the view's layout to collect new ones, and
 * records a larger count on the layout. Both roles share positions and capacityMask, so using one
 * instance for both would overwrite one role's data with the other's.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

public final class PrefetchRegistry {
   public int tail;
   public int[] positions;
   public int head;
   public int capacityMask;

   /**
    * Every kind gets an 8-slot array with mask 7, keeping the length a power of two so that & mask
    * wraps indexes.
    */
   public PrefetchRegistry(byte kind) {
      switch (kind) {
         case 2:
            this.capacityMask = 7;
            this.positions = new int[8];
            return;
         default:
            this.capacityMask = 7;
            this.positions = new int[8];
            return;
      }
   }

   public PrefetchRegistry() {
   }

   public void pushPosition(int value) {
      int[] arr = this.positions;
      int tail = this.tail;
      arr[tail] = value;
      int mask = capacityMask;
      this.tail = (tail + 1) & mask;
      // Ring buffer is full: double it and unwrap the contents
      if ((tail + 1 & mask) == head) {
         int position = arr.length;
         int left = position - head;
         int newLength = position << 1;
         int[] arr2 = new int[newLength];
         System.arraycopy(arr, head, arr2, 0, left);
         System.arraycopy(positions, 0, arr2, left, head);
         positions = arr2;
         head = 0;
         this.tail = position;
         capacityMask = newLength - 1;
      }
   }

   public void addDistance(int layoutPosition, int pixelDistance) {
      if (layoutPosition >= 0) {
         if (pixelDistance >= 0) {
            int count = capacityMask;
            // Pair n occupies indexes 2n and 2n+1. A null array starts as 4 slots filled with -1,
            // and an array that is too short is copied into one of length 4*count.
            int index = count * 2;
            int[] current = positions;
            if (current == null) {
               int[] created = new int[4];
               positions = created;
               Arrays.fill(created, -1);
            } else if (index >= current.length) {
               int[] grown = new int[count * 4];
               System.arraycopy(current, 0, grown, 0, current.length);
               positions = grown;
            }
            int[] target = positions;
            target[index] = layoutPosition;
            target[index + 1] = pixelDistance;
            capacityMask = count + 1;
         } else {
            CoroutineErrors.fail("Pixel distance must be non-negative");
         }
      } else {
         CoroutineErrors.fail("Layout positions must be non-negative");
      }
   }

   public void dispatchPrefetch(RecyclerView view, boolean nested) {
      // Resetting the count and filling the array with -1 discards the previous pass's pairs
      // before the layout adds new ones.
      this.capacityMask = 0;
      int[] arr2 = positions;
      if (arr2 != null) {
         Arrays.fill(arr2, -1);
      }
      androidx.recyclerview.widget.d layout = view.a0;
      if (view.W != null && layout != null && layout.S) {
         if (nested) {
            if (!view.e.n()) {
               layout.t(view.W.getItemCount(), this);
            }
         } else if (!view.O()) {
            layout.s(head, tail, view.R0, this);
         }
         int count = capacityMask;
         // Only a larger count is written to the layout, together with whether it came from the
         // nested pass, followed by view.c.n().
         if (count > layout.T) {
            layout.T = count;
            layout.U = nested;
            view.c.n();
         }
      }
   }

   public void pushPositionFast(int value) {
      int[] arr = this.positions;
      arr[this.tail] = value;
      int mask = capacityMask;
      this.tail = (this.tail + 1) & mask;
      // Works like pushPosition but compares the already updated tail field with head.
      if (this.tail == head) {
         int originalLength = arr.length;
         int rightLength = originalLength - head;
         int newLength = originalLength + originalLength;
         int[] temp = new int[newLength];
         System.arraycopy(arr, head, temp, 0, rightLength);
         System.arraycopy(positions, 0, temp, rightLength, head);
         positions = temp;
         head = 0;
         tail = originalLength;
         capacityMask = newLength - 1;
      }
      return;
   }
}
