/*
 * Helpers for printf-style templates. appendUnescaped copies literal text while resolving the
 * escapes %% and %n. nextFormatSpecifier finds the next % that starts a real specifier and throws
 * zzabo on a lone trailing %. Both treat %% and %n as two-character escapes, never as specifiers.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzabo;

public abstract class MessageFormats {

    public static final String LINE_SEPARATOR;

    static {
        String separator;
        try {
            separator = System.getProperty("line.separator");
            if (!separator.matches("")){
                separator = "\n";
            }
        } catch (SecurityException e) {
            separator = "\n";
        }
        LINE_SEPARATOR = separator;
    }

    // Appends str[start, end) to sb, turning "%%" into "%" and "%n" into the line separator.
    public static void appendUnescaped(int start, int end, String str, StringBuilder sb) {
        // segmentStart marks the first character not yet copied; text is copied in runs up to each
        // escape.
        int index = start;
        int segmentStart = start;
        // Example: "a%%b%nc" over the whole string yields "a%b", then the separator, then "c"; any
        // other %x is copied unchanged.
        while (index < end) {
            int next = index + 1;
            if (str.charAt(index) == '%') {
                // A % at the very end is not an escape and is copied literally by the tail append.
                if (next == end) {
                    break;
                }
                char charAt = str.charAt(next);
                if (charAt == '%') {
                    // Copies through the first % and skips the second, which turns %% into a
                    // single %.
                    sb.append(str, segmentStart, next);
                    segmentStart = index + 2;
                    index = segmentStart;
                    continue;
                }
                if (charAt == 'n') {
                    sb.append(str, segmentStart, index);
                    sb.append(LINE_SEPARATOR);
                    segmentStart = index + 2;
                    index = segmentStart;
                    continue;
                }
            }
            index = next;
        }
        if (segmentStart < end) {
            sb.append(str, segmentStart, end);
        }
    }

    // Returns the index of the next '%' that starts a real format specifier, or -1 if there is none.
    public static int nextFormatSpecifier(int i, String str) {
        // Example: in "50%% of %s" the %% at 2 is skipped and 8 is returned.
        while (i < str.length()) {
            int next = i + 1;
            if (str.charAt(i) != '%') {
                i = next;
                continue;
            }
            if (next >= str.length()) {
                // A % as the last character cannot start a specifier or an escape, so it is
                // reported with its index.
                throw new zzabo(zzabo.c(i, -1, "trailing unquoted '%' character", str));
            }
            char charAt = str.charAt(next);
            if (charAt != '%' && charAt != 'n') {
                return i;
            }
            i += 2;
        }
        return -1;
    }
}
