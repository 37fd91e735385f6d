/*
 * A helper whose create() and toString() results depend on the byte kind fixed at construction.
 * The same object also serves as a scroll listener that ignores its events, as a source of one
 * shared empty value, and as a reflective invoker that supports no method. Its static helpers turn
 * a View's state into a ViewVisibility, counting a visible but fully transparent view as
 * invisible, and look up PermissionResult entries by lower-cased key.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class CompatHelper implements SummaryFormatter, ServiceHelper, ValueResolver, ArgumentCallback, BeginSupport, ConfigCallback {

    public static CompatHelper instance;
    /**
     * Selects the variant: create() treats 1 specially and toString() treats 27 specially, and
     * every other value takes the default branch.
     */
    public final byte kind;

    public CompatHelper(byte kind) {
        this.kind = kind;
    }

    /**
     * A view whose visibility is VISIBLE but whose alpha is exactly 0 is reported as INVISIBLE.
     * Every other view has its visibility flag mapped through visibilityFromInt.
     */
    public static ViewVisibility resolveVisibility(View view) {
        // Called only so that a null view throws NullPointerException here, before any property is
        // read.
        view.getClass();
        if ( view.getAlpha() == 0f && view.getVisibility() == View.VISIBLE) {
            return ViewVisibility.INVISIBLE;
        }
        return visibilityFromInt(view.getVisibility());
    }

    public static ViewVisibility visibilityFromInt(int visibility) {
        switch (visibility) {
            case View.INVISIBLE:
                return ViewVisibility.INVISIBLE;
            case View.GONE:
                return ViewVisibility.GONE;
            case View.VISIBLE:
                return ViewVisibility.VISIBLE;
            default:
                // Any value other than the three View constants is logged through
                // AirshipLogger.fail and yields null, so callers can receive null.
                AirshipLogger.fail(TextFormat.join(visibility, "Unknown visibility "));
                return null;
        }
    }

    /**
     * Scans PermissionResult.entries in order and returns the first entry whose key equals the
     * lower-cased name, or null when none matches. For example, "CAMERA" would match an entry
     * keyed "camera".
     */
    public static PermissionResult findByName(String name) {
        ValueHolderType values = PermissionResult.entries;
        ReadOnlyIterator it = EnumIterators.iterate(values, values);
        while (true) {
            Object obj;
            if (it.hasNext()) {
                obj = it.next();
                String key = ((PermissionResult) obj).key;
                // Locale.ROOT keeps the lower-casing the same on every device locale. The
                // conversion is repeated on each pass of the loop.
                String lowerName = name.toLowerCase(Locale.ROOT);
                if (!key.equals(lowerName)) {
                    continue;
                }
            } else {
                obj = null;
            }
            return (PermissionResult) obj;
        }
    }

    /**
     * Scroll progress and scroll limit events are both ignored.
     */
    @Override
    public void onScrollProgress(int resetCount, int direction, int progress, int delta) {

    }

    @Override
    public void onScrollLimit(int resetCount, int direction, int limit, boolean reachedLimit) {

    }

    @Override
    public Object create() {
        // Each call builds a new object: kind 1 gives an ArrayHolder, and any other kind gives a
        // SHA-256 DigestWrapper.
        switch (kind) {
            case 1:
                return new ArrayHolder();
            default:
                DigestWrapper digest = null;
                try {
                    digest = new DigestWrapper(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    // When SHA-256 is unavailable, the exception goes to ErrorLogger and create()
                    // returns null.
                    ErrorLogger.handle(e);
                }
                return digest;
        }
    }

    public Object invoke(Method method, Class type, Object instance, Object[] args) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Always throws, which fits isMethodSupported returning false for every method.
        throw new AssertionError();
    }

    @Override
    public ValueHolder emptyValue(int i) {
        // Returns the same shared EmptyValues instance whatever the index.
        return EmptyValues.instance;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 27:
                return "ReusedSlotId";
            default:
                return super.toString();
        }
    }

    public boolean isMethodSupported(Method method) {
        return false;
    }

    public String describeParameter(Method method, int i) {
        // Parameters are numbered from 1, so index 0 is described as "parameter #1".
        return "parameter #" + (i + 1);
    }

    @Override
    public CharSequence getSummary(Preference preference) {
        // The cast means any preference that is not a ListPreference throws ClassCastException.
        ListPreference listPreference = (ListPreference) preference;
        if (TextUtils.isEmpty(null)) {
            return listPreference.a.getString(2132017885);
        }
        return null;
    }
}
