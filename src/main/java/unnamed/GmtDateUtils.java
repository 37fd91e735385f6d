/*
 * Builds ktor GMTDate values in GMT in two ways: from separate fields through a
 * java.util.Calendar, or from an epoch-millisecond timestamp through integer arithmetic alone.
 * Both paths use a Monday-first weekday index and a 0-based month index into the entry lists. The
 * static tables hold the days before each month, for common and leap years, and give the
 * day-of-year.
 */
package unnamed;

import io.ktor.util.date.GMTDate;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public abstract class GmtDateUtils {

   public static final TimeZone GMT_ZONE;
   public static final int[] DAYS_BEFORE_MONTH;
   public static final int[] DAYS_BEFORE_MONTH_LEAP;


   public static final GMTDate buildGmtDate(int seconds, int minutes, int hours, int dayOfMonth, Month2 month, int year) {
      int job = 0;
      // The calendar starts at the current time, so every field down to MILLISECOND is overwritten
      // below; leaving the millisecond field alone would carry the current one into the result.
      Calendar calendar = Calendar.getInstance(GMT_ZONE, Locale.ROOT);
      calendar.set(1, year);
      calendar.set(2, month.ordinal());
      calendar.set(5, dayOfMonth);
      calendar.set(11, hours);
      calendar.set(12, minutes);
      calendar.set(13, seconds);
      calendar.set(14, job);
      // zone offset plus daylight saving offset
      int offset = calendar.get(15) + calendar.get(16);
      // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, and adding 5 mod 7 maps Monday 2 to 0 and
      // Sunday 1 to 6.
      GMTDate x = new GMTDate(calendar.get(13), calendar.get(12), calendar.get(11),
            (GmtWeekDay) GmtWeekDay.ENTRIES.get((calendar.get(7) + 5) % 7), calendar.get(5), calendar.get(6),
            (Month2) Month2.ENTRIES.get(calendar.get(2)), calendar.get(1), calendar.getTimeInMillis() + offset);
      return x;
   }

   public static final GMTDate fromTimestamp(Long timestamp) {
      long millis = timestamp != null ? timestamp.longValue() : System.currentTimeMillis();
      long flooredTimestamp = Math.floorDiv(millis, (long)1000);
      // floorDiv and floorMod keep instants before 1970 on the correct day, with a non-negative
      // second of the day.
      int mod = (int)Math.floorMod(flooredTimestamp, (long)86400);
      int seconds = (int)(mod % (long)60);
      int minutes = (int)(mod / (long)60 % (long)60);
      int hours = (int)(mod / (long)3600);
      int days = (int)Math.floorDiv(flooredTimestamp, (long)86400);
      // Adding 10 keeps the index non-negative for negative days; day 0, a Thursday, gives index
      // 3, matching the Monday-first scheme.
      int x = (days % 7) + 10;
      GmtWeekDay weekDay = (GmtWeekDay) GmtWeekDay.ENTRIES.get(x % 7);
      // civil-from-days conversion, with the year starting on March 1st
      int value = (days + 719468);
      int j;
      if(value >= 0) {
         j = value / 146097;
         value = value % 146097;
      } else {
         // For negative values, taking off 146096 first (719468 minus 146096 is 573372) makes the
         // truncating division round down, so value ends within 0 to 146096.
         j = (days + 573372) / 146097;
         value = value - j * 146097;
      }

      // Traced for days 0: value 135080, j 4, i 369, doy 306, month index 10, day 1, month 0, and
      // year 1969 is raised to 1970 below.
      int i = (value - value / 1460 + value / 36524 - value / 146096) / 365;
      int year = j * 400 + i;
      int doy = value - (i * 365 + i / 4 - i / 100);
      i = (doy * 5 + 2) / 153;
      int day = doy - (i * 153 + 2) / 5 + 1;
      // The month index counts from March, so 0 becomes 2 and 10 and 11 become 0 and 1; January
      // and February then belong to the next year.
      int month = i < 10?i + 2:i + -10;
      if(month <= 1) {
         ++year;
      }

      i = ((year % 4 != 0 || year % 100 == 0) && year % 400 != 0?GmtDateUtils.DAYS_BEFORE_MONTH:GmtDateUtils.DAYS_BEFORE_MONTH_LEAP)[month];
      GMTDate.Companion companion = GMTDate.Companion;
      return new GMTDate(seconds, minutes, hours, weekDay, day, i + day, (Month2) Month2.ENTRIES.get(month), year, millis);
   }

   static {
      TimeZone gmt = TimeZone.getTimeZone("GMT");
      GMT_ZONE = gmt;
      DAYS_BEFORE_MONTH = new int[]{0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
      DAYS_BEFORE_MONTH_LEAP = new int[]{0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335};
   }
}
