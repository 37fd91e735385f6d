/*
 * Parses, compares and formats ISO-8601 instant strings against a current time read from
 * ClockProvider, so tests can swap the clock. Age checks go through ageSince, which turns
 * unparseable input into zero age, so every isOlderThan check answers false for bad strings;
 * isAfterNow also answers false on bad input. Methods that call instantFrom directly throw on
 * malformed input. toRfc1123 formats an instant as RFC 1123 text in UTC, and toISO8601 parses
 * day-month-year-time text into an ISO-8601 instant, checking each field and returning null on a
 * failure.
 */
package com.syneno.core.utils.dateTime

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.Month
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import unnamed.ErrorLogger

object DateTimeUtils {
    fun getCurrentTimeAsString(): String = currentTime.toString()

    /**
     * Throws when dateTime is text that Instant.parse rejects, because instantFrom does not catch.
     */
    fun getDateAsStringWithAddedDuration(dateTime: String, duration: Duration): String =
        (instantFrom(dateTime) + duration).toString()

    fun getDateAsStringWithSubtractedDuration(dateTime: String, duration: Duration): String =
        (instantFrom(dateTime) - duration).toString()

    /**
     * Overload for an already parsed Instant; the result uses Instant.toString, i.e. ISO-8601 in
     * UTC ending in Z.
     */
    fun getDateAsStringWithSubtractedDuration(dateTime: Instant, duration: Duration): String =
        (dateTime - duration).toString()

    fun instantFrom(dateTime: String): Instant = Instant.parse(dateTime)

    /**
     * Catches any Exception, so malformed input is logged and reported as not after now instead of
     * throwing.
     */
    fun isAfterNow(dateTime: String): Boolean = try {
        instantFrom(dateTime) > currentTime
    } catch (e: Exception) {
        ErrorLogger.log("Invalid dateTime format: $dateTime")
        false
    }

    /**
     * toLong truncates toward zero, so an age of 10 min 59 s counts as 10 and is not older; the
     * check needs at least 11 whole minutes.
     */
    fun isOlderThan10Minutes(dateTime: String): Boolean =
        ageSince(dateTime).toLong(DurationUnit.MINUTES) > 10

    fun isOlderThan180Days(dateTime: String): Boolean = isOlderThanNdays(dateTime, 180)

    /**
     * Same truncation as above: an age of 24 h 30 min gives 24 and returns false.
     */
    fun isOlderThan24Hours(dateTime: String): Boolean =
        ageSince(dateTime).toLong(DurationUnit.HOURS) > 24

    fun isOlderThan2Minutes(dateTime: String): Boolean =
        ageSince(dateTime).toLong(DurationUnit.MINUTES) > 2

    fun isOlderThan7Days(dateTime: String): Boolean = isOlderThanNdays(dateTime, 7)

    /**
     * Compares whole seconds of age with days times 86400; for 7 days the limit is 604800, so the
     * age must be at least 604801 s.
     */
    fun isOlderThanNdays(dateTime: String, days: Int) =
        ageSince(dateTime).toLong(DurationUnit.SECONDS) > (days * 24 * 60 * 60)

    /**
     * Only IllegalArgumentException is caught; any text Instant.parse accepts counts as valid.
     */
    fun isValidISO8601DateTime(dateTime: String): Boolean {
        return try {
            Instant.parse(dateTime)
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    /**
     * Example: 2024-03-05T07:08:09Z becomes "Tue, 05 Mar 2024 07:08:09 GMT", and fractional
     * seconds are dropped.
     */
    fun toRfc1123(dateTime: String): String {
        val instant = instantFrom(dateTime)
        val localDateTime = instant.toLocalDateTime(TimeZone.UTC)

        val dayOfWeek =
            localDateTime
                .dayOfWeek
                .name
                .take(3)
                .lowercase()
                .replaceFirstChar { it.uppercase() } // Capitalise first letter
        val month =
            localDateTime
                .month
                .name
                .take(3)
                .lowercase()
                .replaceFirstChar { it.uppercase() } // Capitalise first letter
        // Day, hour, minute and second are zero-padded to two digits; the year is written as is.
        val day = localDateTime.day.toString().padStart(2, '0')
        val year = localDateTime.year
        val hour = localDateTime.hour.toString().padStart(2, '0')
        val minute = localDateTime.minute.toString().padStart(2, '0')
        val second = localDateTime.second.toString().padStart(2, '0')

        return "$dayOfWeek, $day $month $year $hour:$minute:$second GMT"
    }

    /**
     * The input must start, after optional spaces, with the day number, for example "5 Mar 2024
     * 07:08:09 GMT" gives "2024-03-05T07:08:09Z". Any text after the time is ignored.
     */
    fun toISO8601(date: String): String? {
        val sanitizedDate = date.replace("UTC", "GMT")
        val match = datePattern.find(sanitizedDate)
        match?.let {
            val (day, monthName, year, hour, minute, second) = it.destructured
            val yearInt = year.toInt()
            // The month abbreviation is matched after lowercasing; any other word logs and makes
            // toISO8601 itself return null from inside the let.
            val absoluteMonth = monthName.lowercase().let { month ->
                when (month) {
                    "jan" -> Month.JANUARY
                    "feb" -> Month.FEBRUARY
                    "mar" -> Month.MARCH
                    "apr" -> Month.APRIL
                    "may" -> Month.MAY
                    "jun" -> Month.JUNE
                    "jul" -> Month.JULY
                    "aug" -> Month.AUGUST
                    "sep" -> Month.SEPTEMBER
                    "oct" -> Month.OCTOBER
                    "nov" -> Month.NOVEMBER
                    "dec" -> Month.DECEMBER
                    else -> {
                        ErrorLogger.log("Invalid month: $monthName")
                        return null
                    }
                }
            }
            val dayNumber = day.toInt()
            val hourNumber = hour.toInt()
            val minuteNumber = minute.toInt()
            val secondNumber = second.toInt()

            // The day limit accounts for leap years: 29 Feb 2024 passes, while 29 Feb 2023 logs
            // "Invalid day" and returns null.
            val daysInMonth = absoluteMonth.daysIn(yearInt) ?: return null
            val validDay = dayNumber in 1..daysInMonth
            val validHour = hourNumber in 0..23
            val validMinute = minuteNumber in 0..59
            val validSecond = secondNumber in 0..60

            // Fields are checked in the order day, hour, minute, second, so only the first invalid
            // one is logged.
            if (validDay.not()) {
                ErrorLogger.log("Invalid day: $dayNumber")
                return null
            }

            if (validHour.not()) {
                ErrorLogger.log("Invalid hour: $hourNumber")
                return null
            }

            if (validMinute.not()) {
                ErrorLogger.log("Invalid minute: $minuteNumber")
                return null
            }

            if (validSecond.not()) {
                ErrorLogger.log("Invalid second: $secondNumber")
                return null
            }

            val dateTime =
                LocalDateTime(
                    yearInt,
                    absoluteMonth,
                    dayNumber,
                    hourNumber,
                    minuteNumber,
                    secondNumber
                )
            // The fields are read as UTC wall time, so any zone text in the input has no effect on
            // the result.
            return dateTime.toInstant(TimeZone.UTC).toString()
        }

        // Reached only when the pattern finds no match at the start of the string.
        ErrorLogger.log("Invalid date format: $sanitizedDate")
        return null
    }

    /**
     * Read on every access, so overriding ClockProvider.clock affects every check at once.
     */
    val currentTime: Instant get() = ClockProvider.clock.now()

    /**
     * Built on first use; the groups are day (1–2 digits), a three-letter month word, a 4-digit
     * year, then an optional HH:mm with optional :ss.
     */
    private val datePattern by lazy {
        "^\\s*(\\d{1,2}) (\\w{3}) (\\d{4})\\s*(?:(\\d{2}):(\\d{2})(?::(\\d{2}))?)?"
            .toRegex(RegexOption.IGNORE_CASE)
    }

    /**
     * Uses the Gregorian leap rule: 2024 and 2000 are leap years, 1900 is not.
     */
    private fun Month.daysIn(year: Int): Int? = when {
        number == 2 -> {
            val isLeapYear = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)
            if (isLeapYear) 29 else 28
        }

        number in listOf(1, 3, 5, 7, 8, 10, 12) -> 31
        number in listOf(4, 6, 9, 11) -> 30

        else -> {
            ErrorLogger.log("Invalid month: $name")
            null
        }
    }

    /**
     * Positive for past instants and negative for future ones, so future timestamps are never
     * older; parse failures log and give zero.
     */
    private fun ageSince(dateTime: String): Duration {
        try {
            val then = Instant.parse(dateTime)
            return currentTime - then
        } catch (e: Exception) {
            ErrorLogger.log("Invalid dateTime format: $dateTime")
            return 0.seconds
        }
    }
}
