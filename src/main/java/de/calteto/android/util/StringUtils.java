package de.calteto.android.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Formats times and podcast dates, joins values with separators, capitalizes a word and reads a
 * stream into text. Every method is static and stateless; date formatters are created per call
 * instead of being shared.
 */
public final class StringUtils {

    public static final String EMPTY_STRING = "";
    private static final String TAG         = StringUtils.class.getSimpleName();

    private static final String ALARM_TIME_FORMAT = "HH:mm";
    private static final String PODCAST_DISPLAY_DATE_FORMAT = "dd MMM yyyy";

    /**
     * Takes seconds and pads minutes and seconds to two digits: 125 gives minutes 2 and seconds 5,
     * so "02:05". Minutes are not folded into hours, so 3725 gives "62:05".
     */
    public static String formatRemainingTime(long remaining) {
        long minutes = remaining / 60;
        long seconds = remaining - minutes * 60;

        StringBuilder result = new StringBuilder();
        if (minutes < 10) {
            result.append('0');
        }
        result.append(minutes).append(':');
        if (seconds < 10) {
            result.append('0');
        }
        result.append(seconds);

        return result.toString();
    }

    public static String formatPodcastDate(String str) {
        // Null or empty input returns the empty string without attempting a parse.
        if(TextUtils.isEmpty(str)) {
            return EMPTY_STRING;
        }

        String result = "";
        // Input dates are parsed with a fixed US locale format
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        // Output uses the default locale, so the month abbreviation follows the device language,
        // while input is parsed only in the fixed English form.
        SimpleDateFormat sdfOut = new SimpleDateFormat(PODCAST_DISPLAY_DATE_FORMAT);
        try {
            Date date = sdf.parse(str);
            result = sdfOut.format(date);
        } catch (ParseException e) {
            // A parse failure is logged and the initial empty result is returned, so callers never
            // see the exception.
            Log.w(TAG, "Unparseable podcast episode date: " + str);
        }
        return result;
    }

    public static String toTimeOfDayString(int timeOfDayHours, int timeOfDayMinutes) {
        // Takes today's date in the default time zone and sets only hour and minute; only those
        // two fields are printed, as 24-hour "HH:mm", so (7, 5) gives "07:05".
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, timeOfDayHours);
        calendar.set(Calendar.MINUTE, timeOfDayMinutes);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(ALARM_TIME_FORMAT);
        Date dt = new Date(calendar.getTimeInMillis());
        return simpleDateFormat.format(dt);
    }

    public static <T> String join(String separator, T[] s) {
        // Wraps the array as a list and delegates to the Iterable overload, so both produce the
        // same format.
        return join(separator, Arrays.asList(s));
    }

    public static <T> String join(String separator, Iterable<T> s) {
        StringBuilder result = new StringBuilder();
        for (T string : s) {
            // Each element is appended through StringBuilder.append(Object), so a null element
            // appears as "null".
            result.append(string).append(separator);
        }
        // A separator follows every element, and the last one is cut by length: joining [a, b]
        // with ", " builds "a, b, " and returns "a, b".
        return result.toString().substring(0, result.length() - separator.length());
    }

    public static String convertFirstCharToUpperCase(String input) {
        return Character.toUpperCase(input.charAt(0))
                + input.substring(1);
    }



    /**
     * Reads the stream line by line with the platform default charset and ends every line,
     * including the last, with "\n", so "\r\n" endings become "\n". An IOException is printed and
     * the text read so far is returned; the reader, and with it the stream, is closed in the
     * finally block.
     */
    public static String inputStreamToString(InputStream inputStream) {
        StringBuilder text = new StringBuilder();
        BufferedReader bufferedReader = null;

        try {
            bufferedReader = new BufferedReader(
                new InputStreamReader(inputStream));

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                text.append(line).append("\n");
            }

        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }
        finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                }
                catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }

        return text.toString();
    }

    /**
     * @param list      The list to convert to String
     * @param seperator The desired separator
     * @return The converted list
     */
    public static String join(final List<String> list, final String seperator) {

        // Its parameter order is list then separator, the reverse of the other two join overloads.
        final StringBuilder sb = new StringBuilder();

        for (final String el : list) {
            sb.append(el).append(seperator);
        }

        // drop trailing seperator
        if (!list.isEmpty()) {
            // The guard makes an empty list return "" instead of shrinking the builder below zero.
            sb.setLength(sb.length() - seperator.length());
        }

        return sb.toString();

    }
}
