/*
 * Records the latest two inputs and marks them updated, then copies them into first and second, in
 * reverse order when swapped is set. Integer.MIN_VALUE in either input leaves its target slot
 * unchanged.
 */
package unnamed;

public final class PairedValues {
   public int first;
   public int second;
   public int inputA;
   public int inputB;
   public int pendingE;
   public int pendingF;
   public boolean swapped;
   public boolean updated;

   public final void setValues(int inputA, int inputB) {
      this.inputA = inputA;
      this.inputB = inputB;
      this.updated = true;
      // When swapped, the two inputs land in the opposite slots
      if (this.swapped) {
         // Example: swapped with inputs (5, MIN_VALUE) sets second to 5 and keeps first.
         if (inputB != Integer.MIN_VALUE) {
            this.first = inputB;
         }

         if (inputA != Integer.MIN_VALUE) {
            this.second = inputA;
         }
      } else {
         if (inputA != Integer.MIN_VALUE) {
            this.first = inputA;
         }

         if (inputB != Integer.MIN_VALUE) {
            this.second = inputB;
         }
      }
   }
}
