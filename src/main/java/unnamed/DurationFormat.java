package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.format.DateTimeParseException;

public abstract class DurationFormat {

   /**
    * SimpleDateFormat is not thread-safe, so this shared instance must not be used from several
    * threads at once.
    */
   public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss.SSS");


   public static String formatMillis(long durationMs) {
      long seconds = durationMs / (long)1000;
      return formatSeconds(seconds);
   }

   /**
    * Zero or negative input gives 00:00, and hours are shown only when present, e.g. 3725 gives
    * 1:02:05 and 125 gives 02:05.
    */
   public static String formatSeconds(long durationSeconds) {
      Integer zero = 0;
      if(durationSeconds <= 0L) {
         return String.format(Locale.getDefault(), "%02d:%02d", new Object[]{zero, zero});
      } else {
         long seconds = durationSeconds % 60L;
         long minutes = durationSeconds / 60L % 60L;
         long hours = durationSeconds / 3600L;
         if(hours > 0L) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)});
         } else {
            return String.format(Locale.getDefault(), "%02d:%02d", new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)});
         }
      }
   }

   /**
    * durationMs must not be null; without hours, minutes are not limited to 59.
    */
   public static String formatMillisLocalized(Context context, Long durationMs) {
      Locale locale = LocaleUtils.localeFor(context);
      int hours = Long.valueOf(durationMs.longValue() / 3600000L).intValue();
      if(hours > 0) {
         Integer minutes = Long.valueOf(durationMs.longValue() / 60000L % 60L).intValue();
         Integer seconds = Long.valueOf(durationMs.longValue() / 1000L % 60L).intValue();
         return String.format(locale, "%d:%02d:%02d", new Object[]{hours, minutes, seconds});
      }

      return String.format(locale, "%02d:%02d", Integer.valueOf(Long.valueOf(durationMs.longValue() / 60000L).intValue()), Integer.valueOf(Long.valueOf(durationMs.longValue() / 1000L % 60L).intValue()));
   }

   /**
    * Values up to 99999999999 are read as seconds and larger ones as milliseconds; the result uses
    * the system default zone.
    */
   public static LocalDateTimeValue epochToDateTime(long epoch) {
      // values up to 99999999999 are taken as seconds, larger ones as milliseconds
      InstantValue instant = InstantValue.ofEpochMilli(epoch <= 99999999999L ? TimeUnit.SECONDS.toMillis(epoch) : epoch);
      ZoneIdValue zone = ZoneIdValue.systemDefault();
      Checks.requireNonNull(instant, "instant");
      Checks.requireNonNull(zone, "zone");
      ZoneOffsetValue offset = zone.getRules().getOffset(instant);
      return LocalDateTimeValue.ofEpochSecond(instant.seconds, instant.nanos, offset);
   }

   /**
    * Tries a date, then a date-time, then the fallback format, all as UTC; empty or unparseable
    * input gives null.
    */
   public static InstantValue parseInstant(String dateStr) {
      if(TextUtils.isEmpty(dateStr)) {
         return null;
      } else {
         try {
            DateFormatter formatter = DateFormatter.DATE;
            Checks.requireNonNull(formatter, "formatter");
            LocalDateValue date = (LocalDateValue)formatter.parse(LocalDateValue.FROM, dateStr);
            ZonedDateTimeValue zoned = ZonedDateTimeValue.ofLocal(LocalDateTimeValue.of(date, LocalTimeValue.MIDNIGHT), ZoneOffsetValue.UTC, null);
            return InstantValue.ofEpochSecond(zoned.toEpochSecond(), zoned.dateTime.time.nano);
         } catch (DateTimeParseException e) {
            try {
               DateFormatter formatter = DateFormatter.DATE_TIME;
               Checks.requireNonNull(formatter, "formatter");
               LocalDateTimeValue dateTime = (LocalDateTimeValue)formatter.parse(LocalDateTimeValue.FROM, dateStr);
               ZonedDateTimeValue zoned = ZonedDateTimeValue.ofLocal(dateTime, ZoneOffsetValue.UTC, null);
               return InstantValue.ofEpochSecond(zoned.toEpochSecond(), zoned.dateTime.time.nano);
            } catch (DateTimeParseException e1) {
               try {
                  DateFormatter formatter = DateFormatter.DATE_TIME_FALLBACK;
                  Checks.requireNonNull(formatter, "formatter");
                  LocalDateTimeValue dateTime = (LocalDateTimeValue)formatter.parse(LocalDateTimeValue.FROM, dateStr);
                  ZonedDateTimeValue zoned = ZonedDateTimeValue.ofLocal(dateTime, ZoneOffsetValue.UTC, null);
                  return InstantValue.ofEpochSecond(zoned.toEpochSecond(), zoned.dateTime.time.nano);
               } catch (DateTimeParseException e2) {
                  Object[] args = new Object[]{dateStr};
                  Log2.INSTANCE.log("Completely unable to parse given date: [%s]", args);
                  return null;
               }
            }
         }
      }
   }
}
