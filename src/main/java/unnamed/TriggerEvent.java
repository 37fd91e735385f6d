/*
 * AutomationEvent holding a trigger type, optional JSON data and a numeric value, with equality
 * over all three.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

public final class TriggerEvent extends AutomationEvent {
   public final EventType triggerType;
   public final JsonValue data;
   public final double value;

   public TriggerEvent(EventType triggerType, JsonValue data, double value) {
      this.triggerType = triggerType;
      this.data = data;
      this.value = value;
   }

   public TriggerEvent(EventType triggerType, JsonValue data, int mask) {
      // Bit 2 of the mask drops the data and the value is always 1.0: mask 2 gives null data,
      // while mask 0 keeps the data passed in.
      this(triggerType, (mask & 2) != 0 ? (JsonValue)null : data, 1.0D);
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof TriggerEvent)) {
         return false;
      } else {
         TriggerEvent event = (TriggerEvent)other;
         if(this.triggerType != event.triggerType) {
            return false;
         } else if(!PayloadUtils.objectsEqual(this.data, event.data)) {
            return false;
         } else {
            // Double.compare makes NaN equal to NaN and keeps 0.0 and -0.0 apart, matching
            // Double.hashCode below.
            return Double.compare(this.value, event.value) == 0;
         }
      }
   }

   @Override
   public int hashCode() {
      // The result is 31 * (31 * typeHash + dataHash) + Double.hashCode(value), where null data
      // counts as 0 and the trigger type must not be null.
      int result = this.triggerType.hashCode() * 31;
      JsonValue data = this.data;
      return ((result + (data == null?0:data.hashCode())) * 31 + Double.hashCode(this.value));
   }

   @Override
   public String toString() {
      return "Event(triggerType=" + this.triggerType + ", data=" + this.data + ", value=" + this.value + ")";
   }
}
