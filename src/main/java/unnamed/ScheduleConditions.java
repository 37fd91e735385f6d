/*
 * Immutable scheduling conditions: a delay in seconds, screens, an execution window, a region, an
 * app state and cancellation triggers. equals requires the exact same class and compares all six
 * fields, nulls included. hashCode uses Objects.hash over the same six fields, and toString prints
 * the JSON built by toJsonValue.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ScheduleConditions implements JsonSerializable {
   public final Long seconds;
   public final List screens;
   public final ExecutionWindow executionWindow;
   public final String regionId;
   public final AppState appState;
   public final List cancellationTriggers;

   /**
    * The triggers arrive as an ArrayList but are stored as a plain List reference without copying,
    * so later changes made through the caller's list show here.
    */
   public ScheduleConditions(Long seconds, List screens, ExecutionWindow executionWindow, String regionId, AppState appState, ArrayList cancellationTriggers) {
      this.seconds = seconds;
      this.screens = screens;
      this.executionWindow = executionWindow;
      this.regionId = regionId;
      this.appState = appState;
      this.cancellationTriggers = cancellationTriggers;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!ScheduleConditions.class.equals(other != null ? other.getClass() : null)) {
         return false;
      } else if (!PayloadUtils.objectsEqual(this.seconds, ((ScheduleConditions)other).seconds)) {
         return false;
      } else if (!PayloadUtils.objectsEqual(this.screens, ((ScheduleConditions)other).screens)) {
         return false;
      } else if (!PayloadUtils.objectsEqual(this.regionId, ((ScheduleConditions)other).regionId)) {
         return false;
      } else if (this.appState != ((ScheduleConditions)other).appState) {
         return false;
      } else if (!PayloadUtils.objectsEqual(this.executionWindow, ((ScheduleConditions)other).executionWindow)) {
         return false;
      } else {
         return PayloadUtils.objectsEqual(this.cancellationTriggers, ((ScheduleConditions)other).cancellationTriggers);
      }
   }

   @Override
   public final int hashCode() {
      // The field order differs from equals but covers the same six fields, so equal objects hash
      // equally. Null fields contribute 0 inside Objects.hash.
      return Objects.hash(this.seconds, this.screens, this.regionId, this.appState, this.cancellationTriggers, this.executionWindow);
   }

   @Override
   public final JsonValue toJsonValue() {
      // Fields are written under fixed JSON keys. Note that the screens list goes under the
      // singular key screen.
      JsonMap map = CollectionUtils.S(new Pair("seconds", this.seconds), new Pair("app_state", this.appState), new Pair("screen", this.screens), new Pair("region_id", this.regionId), new Pair("cancellation_triggers", this.cancellationTriggers), new Pair("execution_window", this.executionWindow));
      return JsonValue.Companion.i(map);
   }

   @Override
   public final String toString() {
      // The JSON is rebuilt on every call, so this string always reflects the current field
      // values.
      return this.toJsonValue().toString();
   }
}
