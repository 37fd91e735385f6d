/*
 * DataEvent whose identity is the System.nanoTime reading taken at construction. Two markers are
 * equal only when those readings match, and hashCode and toString use the same value.
 */
package unnamed;

public final class NewDataMarker implements DataEvent {
   /**
    * nanoTime has no wall-clock meaning, so this value is only comparable with others from the
    * same JVM.
    */
   public final long createdNanos;

   public NewDataMarker() {
      long nanoTime = System.nanoTime();
      this.createdNanos = nanoTime;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof NewDataMarker)) {
         return false;
      } else {
         NewDataMarker marker = (NewDataMarker)other;
         return this.createdNanos == marker.createdNanos;
      }
   }

   public int hashCode() {
      return Long.hashCode(this.createdNanos);
   }

   public String toString() {
      return HashUtil.format(this.createdNanos, "NewData(id=", ")");
   }
}
