/*
 * Three constants, each carrying a text value that toString returns; INV's value is empty.
 */
package unnamed;

public enum Direction2 {
   IN("in"),
   OUT("out"),
   INV("");

   public final String value;

   Direction2(String value) {
      this.value = value;
   }

   @Override
   public final String toString() {
      return this.value;
   }
}
