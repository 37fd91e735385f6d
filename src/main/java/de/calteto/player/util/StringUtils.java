package de.calteto.player.util;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public final class StringUtils {

    public static final String STRING_EMPTY = "";
    public static final String STRING_NULL = "null";

    private static final String PODCAST_DISPLAY_DATE_FORMAT = "dd MMM yyyy";
    private static final String ALARM_TIME_FORMAT = "HH:mm";
    private static final String TAG = "StringUtils";

    private StringUtils() {
        throw new AssertionError("Static util class, do not instantiate");
    }

    /**
     * Returns a compact representation of a bundle's data, with specified keys.
     *
     * @param bundle A {@link Bundle} object to minify
     * @param keys   The keys to include in the output. If not specified, will use <b>all</b> the known keys in the bundle.
     * @return A bundle's data in a compact form, with specified keys.
     * @see Bundle#keySet()
     */
    public static String minifyBundle(Bundle bundle, String... keys) {
        if (bundle == null) {
            return STRING_NULL;
        }

        if (bundle.isEmpty()) {
            return "Bundle[]";
        }

        if (keys == null || keys.length == 0) {
            // With no keys given, all keys of the bundle are used.
            keys = bundle.keySet().toArray(new String[bundle.keySet().size()]);
        }

        StringBuilder sb = new StringBuilder("Bundle[");

        for (String key : keys) {
            if (!bundle.containsKey(key)) {
                continue;
            }

            // Prints only the part after the last '.', so "a.b.KEY" is shown as "KEY".
            String[] split = key.split("\\.");
            sb.append(split[split.length - 1]).append(':')
                    .append(String.valueOf(bundle.get(key))).append(',');
        }

        // Remove trailing comma
        sb.setLength(sb.length() - 1);
        sb.append(']');

        return sb.toString();
    }

    /**
     * For example, 125 gives "02:05". Minutes are never wrapped into hours, so 3700 gives "61:40".
     * Negative input gives odd output.
     */
    public static String formatRemainingTime(long totalSeconds) {
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds - minutes * 60;

        StringBuilder sb = new StringBuilder();
        if (minutes < 10) {
            sb.append("0");
        }
        sb.append(minutes);

        sb.append(":");

        if (seconds < 10) {
            sb.append("0");
        }
        sb.append(seconds);

        return sb.toString();
    }

    public static String formatPodcastDate(String episodeDate) {
        if (TextUtils.isEmpty(episodeDate)) {
            return "";
        }
        // Parses dates like "Mon, 02 Jan 2023 10:00:00 +0000"; Locale.US is needed so English day
        // and month names parse.
        DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        Date parsedDate;
        try {
            parsedDate = dateFormat.parse(episodeDate);
        } catch (ParseException e) {
            Timber.tag(TAG).w("Unparseable podcast episode date: %s", episodeDate);
            return "";
        }
        // Uses the default locale, so month names follow the device language.
        dateFormat = new SimpleDateFormat(PODCAST_DISPLAY_DATE_FORMAT);

        return dateFormat.format(parsedDate);
    }

    public static String toTimeOfDayString(int hourOfDay, int minute) {
        // this is convenient way to get current time formatted properly
        Calendar calendar = Calendar.getInstance();
        // Only hour and minute are replaced; the rest of the date is today's, which does not
        // change the "HH:mm" output.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);

        DateFormat dateFormat = new SimpleDateFormat(ALARM_TIME_FORMAT);
        return dateFormat.format(new Date(calendar.getTimeInMillis()));
    }

    /**
     * Joins the items of an array into a string, with a specified separator between the items.
     *
     * @param delim The separator to use between items.
     * @param items An array of items to join.
     * @return A string with all the items with a separator between them
     */
    public static <T> String join(String delim, T[] items) {
        return join(delim, Arrays.asList(items));
    }

    /**
     * Joins the items of a collection into a string, with a specified separator between the items.
     *
     * @param delim The separator to use between items.
     * @param col   A collection of items to join.
     * @return A string with all the items with a separator between them
     */
    public static <T> String join(String delim, Iterable<T> col) {
        StringBuilder sb = new StringBuilder();
        for (T item : col) {
            sb.append(item).append(delim);
        }
        // Cuts off the trailing delimiter; Math.max keeps an empty collection from giving a
        // negative length.
        final int length = Math.max(0, sb.length() - delim.length());
        return sb.toString().substring(0, length);
    }

    /**
     * Converts only first char of {@param inputString} string to the uppercase character
     *
     * @param inputString the string to be converted to the string with first letter to be in the uppercase
     * @return converted {@param inputString}
     */
    public static String convertFirstCharToUpperCase(String inputString) {
        // Throws on an empty string or null.
        return Character.toUpperCase(inputString.charAt(0)) + inputString.substring(1);
    }

    /**
     * Creates string out of {@link InputStream} (useful for extra logging of streaming urls)
     *
     * @param inputStream stream to be converted to the string
     * @return string which constructed from data in {@param inputStream}
     */
    public static String inputStreamToString(InputStream inputStream) {
        StringBuilder builder = new StringBuilder();
        // Closing the reader also closes the given stream. On an IOException the text read so far
        // is returned.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;

            while ((line = reader.readLine()) != null) {
                builder.append(line).append("\n");
            }
        } catch (IOException e) {
            Timber.tag(TAG).e(e, "Exception during stream input");
        }
        Timber.tag(TAG).d("inputStreamToString:\n%s", builder.toString());
        return builder.toString();
    }

    public static String join(List<String> stringList, String delim) {
        StringBuilder sb = new StringBuilder();
        for (String item : stringList) {
            sb.append(item).append(delim);
        }
        // Removes only the first char of the last delimiter, so a multi-char delimiter leaves its
        // rest. A total length of 2 or less keeps the trailing delimiter; for example ["a"] with
        // "," gives "a,".
        final int length = sb.length() - delim.length();
        if (sb.length() > 2) {
            sb.deleteCharAt(length);
        }
        return sb.toString();
    }
}
