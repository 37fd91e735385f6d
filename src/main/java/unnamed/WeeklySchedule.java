/*
 * Describes a schedule that fires on chosen weekdays, optionally limited to a time range and tied
 * to an optional time zone. The constructor rejects an empty day list and any day outside 1 to 7.
 * computeNextTrigger resolves a calendar from the schedule's zone and the caller's zone, then
 * finds the next matching weekday. It returns either that whole day or the part of the time range
 * inside it. Equality, hashing and the JSON form use the day list, time range and time zone.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

public final class WeeklySchedule extends Schedule {

   public final ArrayList daysOfWeek;
   public final TimeRange timeRange;


   public WeeklySchedule(ArrayList daysOfWeek, TimeRange timeRange, ContentBase timeZone) {
      super(ScheduleType.WEEKLY, timeZone);
      this.daysOfWeek = daysOfWeek;
      this.timeRange = timeRange;
      // An empty list is rejected before any day is checked.
      if(daysOfWeek.isEmpty()) {
         CoroutineErrors.illegalArgument("Invalid daysOfWeek, must contain at least 1 day of week");
         throw null;
      } else {
         if(!daysOfWeek.isEmpty()) {
            for(Number number : (ArrayList<Number>) daysOfWeek) {
               int day = number.intValue();
               // Days run from 1 to 7; a 0 or an 8 aborts construction with a message that shows
               // the whole list.
               if(1 > day || day >= 8) {
                  CollectionUtils.throwIllegalArgumentMessage(this.daysOfWeek, ", all values must be [1-7]", "Invalid daysOfWeek: ");
                  throw null;
               }
            }
         }

      }
   }

   @Override
   public final ScheduleWindow computeNextTrigger(Date date, TimeZone timeZone) {
      ScheduleCalendar calendar = Schedule.calendarFor(this.timeZone, timeZone);
      // Without a calendar no trigger can be computed, so null is returned.
      if(calendar == null) {
         return null;
      } else {
         ArrayList days = this.daysOfWeek;
         Date candidate = calendar.nextMatchingDay(date, days);
         TimeRange range = this.timeRange;
         ScheduleWindow result;
         if(range == null) {
            // With no time range, the window is the whole matching day.
            result = calendar.dayWindow(candidate);
         } else {
            while(true) {
               // A null intersection means the range does not overlap that day, and the loop then
               // looks for another matching day.
               ScheduleWindow window = calendar.rangeWindow(candidate, range).intersect(calendar.dayWindow(candidate));
               if(window != null) {
                  result = window;
                  break;
               }

               Date next = calendar.addDays(1, date).getTime();
               candidate = calendar.nextMatchingDay(next, days);
            }
         }

         return result;
      }
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else {
         Class otherClass;
         if(other != null) {
            otherClass = other.getClass();
         } else {
            otherClass = null;
         }

         boolean equal;
         // The exact class must match, and the day lists compare in order, so [1, 2] and [2, 1]
         // are unequal.
         if(WeeklySchedule.class.equals(otherClass) && this.daysOfWeek.equals(((WeeklySchedule)other).daysOfWeek) && ObjectsUtil.objectsEqual(this.timeRange, ((WeeklySchedule)other).timeRange) && ObjectsUtil.objectsEqual(this.timeZone, ((WeeklySchedule)other).timeZone)) {
            equal = true;
         } else {
            equal = false;
         }

         return equal;
      }
   }

   @Override
   public final int hashCode() {
      Object[] values = new Object[]{this.daysOfWeek, this.timeRange, this.timeZone};
      // Hashes the same three fields that equals compares.
      return Objects.hash(values);
   }

   @Override
   public final JsonValue toJsonValue() {
      // Writes the keys type, days_of_week, time_range and time_zone.
      JsonObjectMap json = CollectionUtils2.jsonMapOf(new Pair2[]{new Pair2("type", this.type), new Pair2("days_of_week", this.daysOfWeek), new Pair2("time_range", this.timeRange), new Pair2("time_zone", this.timeZone)});
      return JsonValue.Companion.i(json);
   }
}
