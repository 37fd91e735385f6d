/*
 * Value object that identifies a frame by its group key and an optional group offset. The
 * sourceInfo constructor argument is not kept, so equality, hashing and the printed form cover
 * only the key and the offset.
 */
package unnamed;

public final class ComposeStackTraceFrame {
   public final int groupKey;
   public final Integer groupOffset;

   public ComposeStackTraceFrame(int groupKey, TaskTarget sourceInfo, Integer groupOffset) {
      this.groupKey = groupKey;
      this.groupOffset = groupOffset;
   }

   @Override
   public final int hashCode() {
      int result = Integer.hashCode(this.groupKey);
      // Uses the usual multiply-by-31 mixing, with 0 in the place of the unkept sourceInfo; a null
      // offset adds 0. Example: key 5 with a null offset gives 31 * (31 * 5 + 0) = 4805.
      int partial = 31 * (31 * result + 0);
      Integer offset = this.groupOffset;
      result = partial + (offset != null ? offset.hashCode() : 0);
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ComposeStackTraceFrame)) {
         return false;
      } else {
         ComposeStackTraceFrame frame = (ComposeStackTraceFrame)other;
         if (this.groupKey != frame.groupKey) {
            return false;
         } else if (!ObjectsUtil.objectsEqual(null, null)) {
            return false;
         } else if (!ObjectsUtil.objectsEqual(this.groupOffset, frame.groupOffset)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final String toString() {
      // sourceInfo always prints as null because the object does not store it.
      return "ComposeStackTraceFrame(groupKey=" + this.groupKey + ", sourceInfo=" + null + ", groupOffset=" + this.groupOffset + ")";
   }
}
