/*
 * A value object for a hold interaction. It holds an identifier, optional JSON reporting metadata,
 * and lists of outcomes for press and for release.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

import java.util.List;

public final class HoldState extends InteractionState {
   public final String identifier;
   public final JsonValue reportingMetadata;
   public final List pressOutcomes;
   public final List releaseOutcomes;
   
   /**
    * identifier and both lists must be non-null, because equals and hashCode call methods on them
    * directly. reportingMetadata may be null.
    */
   public HoldState(final String identifier, final JsonValue reportingMetadata, final List pressOutcomes, final List releaseOutcomes) {
      this.identifier = identifier;
      this.reportingMetadata = reportingMetadata;
      this.pressOutcomes = pressOutcomes;
      this.releaseOutcomes = releaseOutcomes;
   }
   
   @Override
   public String getIdentifier() {
      return this.identifier;
   }
   
   @Override
   public JsonValue getReportingMetadata() {
      return this.reportingMetadata;
   }
   
   @Override
   public boolean equals(final Object other) {
      if (this != other) {
         if (other instanceof HoldState) {
            var that = (HoldState)other;
            // The lists are compared with List.equals, so the outcomes must match in the same
            // order.
            if (this.identifier.equals(that.identifier)
                    && ObjectsUtil.objectsEqual(this.reportingMetadata, that.reportingMetadata)
                    && this.pressOutcomes.equals(that.pressOutcomes)
                    && this.releaseOutcomes.equals(that.releaseOutcomes)) {
               return true;
            }
         }
         
         return false;
      } else {
         return true;
      }
   }
   
   @Override
   public int hashCode() {
      int result = this.identifier.hashCode();
      // A null metadata value hashes to 0, which keeps hashing consistent with the null-aware
      // equality.
      result = 31 * result + (this.reportingMetadata == null ? 0 : this.reportingMetadata.hashCode());
      result = result * 31 + this.pressOutcomes.hashCode();
      return result * 31 + this.releaseOutcomes.hashCode();
   }
   
   @Override
   public String toString() {
      return "Hold(identifier=" + this.identifier + ", reportingMetadata=" + this.reportingMetadata + ", pressOutcomes=" + this.pressOutcomes + ", releaseOutcomes=" + this.releaseOutcomes + ")";
   }
}
