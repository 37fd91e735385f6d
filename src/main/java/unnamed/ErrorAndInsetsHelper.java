/*
 * Combines two roles behind one mode byte. The static helpers each build a message from their
 * arguments and throw, so no call to them returns normally. An instance serves as an insets
 * listener, a logger, an executor consumer and a flag. The constructor's mode selects the branch
 * in log and in onApplyWindowInsets: mode 14 sets only the top padding, mode 15 only the side and
 * bottom padding, and any other mode all four sides. isEnabled always reports false.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.squareup.moshi.JsonDataException;

import java.io.IOException;
import java.util.Arrays;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;

import kotlinx.datetime.DateTimeFormatException;

import timber.log.Timber;

public final class ErrorAndInsetsHelper implements OnApplyWindowInsetsListener, EnabledFlag, Consumer2, MessageLogger {
    /**
     * Fixed at construction. Only 14, 15 and 25 have their own branches; every other value takes
     * the default branch.
     */
    public final byte mode;

    public ErrorAndInsetsHelper(byte b) {
        this.mode = b;
    }

    /**
     * The number follows the message with no separator; for example, (2.5, "size=") gives
     * "size=2.5".
     */
    public static void throwIllegalArgumentWithNumber(double d, String str) {
        throw new IllegalArgumentException(str + d);
    }

    public static void throwMissingParameter(int i, int i2, Object obj, Object obj2, Object obj3) {
        // For example, index 3 and offset 1 produce "No parameter with index 3+1 (name=… type=…)
        // in …".
        throw new IllegalStateException(("No parameter with index " + i + '+' + i2 + " (name=" + obj + " type=" + obj2 + ") in " + obj3).toString());
    }

    public static void throwIllegalArgumentWithInt(int i, String str) {
        throw new IllegalArgumentException(str + i);
    }

    public static void throwEmptyProgression(Object obj) {
        throw new NoSuchElementException("Progression " + obj + " is empty.");
    }

    public static void throwJsonDataAtPath(Object obj, Object obj2, String str) {
        throw new JsonDataException(str + obj + " at path " + obj2);
    }

    public static void throwAssertion(Object obj, String str) {
        throw new AssertionError(str + obj);
    }

    public static void throwRuntime(String str) {
        throw new RuntimeException(str);
    }

    /**
     * The parts are joined with no separators: ("x", 4, "y") gives "x4y".
     */
    public static void throwIllegalArgumentWithIntAndValue(String str, int i, Object obj) {
        throw new IllegalArgumentException(str + i + obj);
    }

    public static void throwIOException(String str, Object obj, Object obj2, Object obj3) {
        // the IOException is thrown without being declared
        throw ErrorAndInsetsHelper.<RuntimeException>sneakyThrow(new IOException(str + obj + obj2 + obj3));
    }

    public static void throwIllegalStateWithParts(String message, Object a, Object b, Object c, Object d) {
        throw new IllegalStateException((message + a + b + c + d).toString());
    }

    public static void throwIllegalStateWithCause(String str, Throwable th) {
        throw new IllegalStateException(str, th);
    }

    /**
     * Appends to the caller's builder before throwing, so that builder is left modified.
     */
    public static void throwJsonData(StringBuilder sb, Object obj, Object obj2) {
        sb.append(obj);
        sb.append(obj2);
        String sb2 = sb.toString();
        throw new JsonDataException(sb2);
    }

    public static void throwAssertionWithTwo(Object obj, Object obj2, String str) {
        throw new AssertionError(str + obj + obj2);
    }

    public static void throwIllegalState(Object obj, String str) {
        throw new IllegalStateException(str + obj);
    }

    /**
     * Inserts " at position " before the index, unlike throwIsoWeekDateError, which expects the
     * caller's message to carry that wording.
     */
    public static void throwIsoWeekDateErrorAtPosition(String message, int start, Object value) {
        throw new DateTimeFormatException(
                message + " at position " + start + " when parsing a LocalIsoWeekDate from \"" + value + '\"');
    }

    public static void throwIllegalStateQuoted(String str, Object obj, Object obj2, Object obj3) {
        // Adds only the closing single quote, so an opening quote must already be part of the
        // earlier arguments.
        throw new IllegalStateException(str + obj + obj2 + obj3 + '\'');
    }

    public static void throwIllegalArgumentWithPath(StringBuilder sb, Object obj, Object obj2) {
        // Extends the caller's builder with "/", obj, a space and obj2; for example, "a" with (b,
        // c) yields "a/b c".
        sb.append('/');
        sb.append(obj);
        sb.append(' ');
        sb.append(obj2);
        String sb2 = sb.toString();
        throw new IllegalArgumentException(sb2.toString());
    }

    public static void throwIllegalArgumentWithTwo(Object obj, Object obj2, String str) {
        throw new IllegalArgumentException(str + obj + obj2);
    }

    public static void throwDataException(Object obj, String str) {
        throw new JsonDataException(str + obj);
    }

    public static void throwIsoWeekDateError(String message, int start, Object value) {
        throw new DateTimeFormatException(
                message + start + " when parsing a LocalIsoWeekDate from \"" + value + '\"');
    }

    /**
     * Builds the same message in the same argument order as throwDataException.
     */
    public static void failWithDataException(Object obj, String str) {
        throw new JsonDataException(str + obj);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void log(String string) {
        // Mode 25 logs under the general tag, and every other mode under the header tag.
        // Timber.tag applies only to the next Timber log call on the same thread, which is why it
        // is set right before logging.
        switch (this.mode) {
            case 25:
                Log2 log = Log2.logger;
                Timber.tag("OkHttp");
                log.log(string);
                break;
            default:
                Log2 log2 = Log2.logger;
                Timber.tag("OkHttpHeader");
                log2.log(string);
                break;
        }
    }

    @Override
    public void accept(Object obj) {
        ((ExecutorService) obj).shutdown();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        byte b = this.mode;
        boolean mod = false;
        switch (b) {
            // Padding is rewritten only when the top inset differs from the current top padding,
            // which avoids a needless relayout. The log line is written whether or not the padding
            // changes.
            case 14:
                // These getClass calls act as null checks on the view and the insets.
                v.getClass();
                Insets statusInsets = insets.getInsets(1);
                statusInsets.getClass();
                int i = statusInsets.top;
                int i2 = v.getPaddingTop();
                if (i != i2) mod = true;
                Log2.logger.logFormat("setupStatusBarInsets with statusInsets = %s (overwriting current %s? -> %s)", statusInsets, Integer.valueOf(i), Boolean.valueOf(mod));
                if (mod) {
                    v.setPadding(v.getPaddingLeft(), i, v.getPaddingRight(), v.getPaddingBottom());
                }
                break;
            case 15:
                v.getClass();
                // Copies left, right and bottom from the insets obtained with type mask 10, and
                // keeps the view's top padding.
                Insets navInsets = insets.getInsets(10);
                navInsets.getClass();
                int bottom = navInsets.bottom;
                int right = navInsets.right;
                int left = navInsets.left;
                if (left != v.getPaddingLeft() || right != v.getPaddingRight() || bottom != v.getPaddingBottom()) {
                    mod = true;
                }
                Log2.logger.logFormat("setupNavigationBarInsets with navInsets %s (overwriting current %s? -> %s)", navInsets, Arrays.toString(ViewVisibility.getPadding(v)), Boolean.valueOf(mod));
                if (mod) {
                    v.setPadding(left, v.getPaddingTop(), right, bottom);
                }
                break;
            default:
                v.getClass();
                WindowInsetsCompat holder = insets;
                Insets statusInsets2 = holder.getInsets(1);
                statusInsets2.getClass();
                Insets navInsets2 = holder.getInsets(10);
                navInsets2.getClass();
                int bottom4 = navInsets2.bottom;
                int right4 = navInsets2.right;
                int left4 = navInsets2.left;
                int max = statusInsets2.top;
                // The default mode takes the top from the status-bar insets and the other three
                // sides from the type-10 insets, changing the padding only if any side differs.
                if (max != v.getPaddingTop() || left4 != v.getPaddingLeft() || right4 != v.getPaddingRight() || bottom4 != v.getPaddingBottom()) {
                    mod = true;
                }
                Log2.logger.logFormat("setupStatusAndNavigationBarInsets with statusInsets = %s, navInsets = %s (overwriting current %s? -> %s)", statusInsets2, navInsets2, Arrays.toString(ViewVisibility.getPadding(v)), Boolean.valueOf(mod));
                if (mod) {
                    v.setPadding(left4, max, right4, bottom4);
                }
                break;
        }
        // Returns the insets unchanged rather than consumed.
        return insets;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
