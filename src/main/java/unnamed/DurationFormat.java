/*
 * Turns durations into clock-style strings and converts epoch numbers and date strings into
 * threeten date-time values. formatMillis truncates to whole seconds and hands off to
 * formatSeconds. formatMillisLocalized does the same arithmetic but formats with the context's
 * first configured locale. epochToDateTime uses the system default zone, while parseInstant treats
 * every accepted string as UTC, tries three layouts in a fixed order, and returns null when none
 * fit.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

public abstract class DurationFormat {

   public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss.SSS");


   public static String formatMillis(long durationMs) {
      // Integer division drops the remainder, so 1999 ms becomes 1 s and prints as 00:01.
      long seconds = durationMs / (long)1000;
      return formatSeconds(seconds);
   }

   public static String formatSeconds(long durationSeconds) {
      Integer zero = 0;
      // Zero and negative durations both print 00:00.
      if(durationSeconds <= 0L) {
         return String.format(Locale.getDefault(), "%02d:%02d", new Object[]{zero, zero});
      } else {
         long seconds = durationSeconds % 60L;
         long minutes = durationSeconds / 60L % 60L;
         // Hours are neither wrapped nor zero-padded, so 3725 s gives 1:02:05 and 90000 s gives
         // 25:00:00, while 125 s gives 02:05.
         long hours = durationSeconds / 3600L;
         if(hours > 0L) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)});
         } else {
            return String.format(Locale.getDefault(), "%02d:%02d", new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)});
         }
      }
   }

   public static String formatMillisLocalized(Context context, Long durationMs) {
      // Uses the first locale of the resource configuration rather than Locale.getDefault.
      // durationMs is unboxed, so it must be non-null.
      Locale locale = context.getResources().getConfiguration().getLocales().get(0);
      int hours = Long.valueOf(durationMs.longValue() / 3600000L).intValue();
      if(hours > 0) {
         Integer minutes = Long.valueOf(durationMs.longValue() / 60000L % 60L).intValue();
         Integer seconds = Long.valueOf(durationMs.longValue() / 1000L % 60L).intValue();
         return String.format(locale, "%d:%02d:%02d", new Object[]{hours, minutes, seconds});
      }

      // Only reached below one hour, so the total minutes are already under 60 and need no modulo;
      // 61000 ms prints 01:01.
      return String.format(locale, "%02d:%02d", Integer.valueOf(Long.valueOf(durationMs.longValue() / 60000L).intValue()), Integer.valueOf(Long.valueOf(durationMs.longValue() / 1000L % 60L).intValue()));
   }

   public static LocalDateTime epochToDateTime(long epoch) {
      // values up to 99999999999 are taken as seconds, larger ones as milliseconds
      Instant instant = Instant.ofEpochMilli(epoch <= 99999999999L ? TimeUnit.SECONDS.toMillis(epoch) : epoch);
      // The offset comes from the default zone's rules at that instant, so daylight-saving shifts
      // are applied per timestamp.
      ZoneId zone = ZoneId.systemDefault();
      java.util.Objects.requireNonNull(instant, "instant");
      java.util.Objects.requireNonNull(zone, "zone");
      ZoneOffset offset = zone.getRules().getOffset(instant);
      return LocalDateTime.ofEpochSecond(instant.getEpochSecond(), instant.getNano(), offset);
   }

   public static Instant parseInstant(String dateStr) {
      // Null and empty strings both return null without logging.
      if(TextUtils.isEmpty(dateStr)) {
         return null;
      } else {
         try {
            // First attempt: a plain ISO date, placed at midnight UTC.
            DateTimeFormatter formatter = DateTimeFormatter.ISO_LOCAL_DATE;
            java.util.Objects.requireNonNull(formatter, "formatter");
            LocalDate date = formatter.parse(dateStr, LocalDate.FROM);
            ZonedDateTime zoned = ZonedDateTime.ofLocal(LocalDateTime.of(date, LocalTime.MIDNIGHT), ZoneOffset.UTC, null);
            return Instant.ofEpochSecond(zoned.toEpochSecond(), zoned.getNano());
         } catch (DateTimeParseException e) {
            try {
               // Second attempt: an ISO local date-time with the T separator, read as UTC.
               DateTimeFormatter formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME;
               java.util.Objects.requireNonNull(formatter, "formatter");
               LocalDateTime dateTime = formatter.parse(dateStr, LocalDateTime.FROM);
               ZonedDateTime zoned = ZonedDateTime.ofLocal(dateTime, ZoneOffset.UTC, null);
               return Instant.ofEpochSecond(zoned.toEpochSecond(), zoned.getNano());
            } catch (DateTimeParseException e1) {
               try {
                  // Last attempt: date and time separated by a space, with seconds required, also
                  // read as UTC.
                  DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                  java.util.Objects.requireNonNull(formatter, "formatter");
                  LocalDateTime dateTime = formatter.parse(dateStr, LocalDateTime.FROM);
                  ZonedDateTime zoned = ZonedDateTime.ofLocal(dateTime, ZoneOffset.UTC, null);
                  return Instant.ofEpochSecond(zoned.toEpochSecond(), zoned.getNano());
               } catch (DateTimeParseException e2) {
                  Object[] args = new Object[]{dateStr};
                  // Only this final failure is logged; the two earlier parse exceptions are
                  // dropped silently.
                  Log2.logger.log("Completely unable to parse given date: [%s]", args);
                  return null;
               }
            }
         }
      }
   }
}
