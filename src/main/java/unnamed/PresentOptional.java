/*
 * Holds a present CastMediaOptions value. checkOptions sends its argument through a not-null check
 * and then returns the held value, not the argument. Equality and hash follow the held value.
 */
package unnamed;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

public final class PresentOptional extends CastOptionsSupplier {
    public final CastMediaOptions value;

    public PresentOptional(CastMediaOptions value) {
        this.value = value;
    }

    @Override
    public final Object checkOptions(CastMediaOptions nullValue) {
        NullChecks.checkNotNull(nullValue, "use Optional.orNull() instead of Optional.or(null)");
        return value;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof PresentOptional) {
            CastMediaOptions other = ((PresentOptional) object).value;
            return value.equals(other);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return value.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        String valueString = value.toString();
        // The capacity 13 is the length of the fixed text: 12 for "Optional.of(" plus 1 for ")".
        // For a value that prints as "abc", the builder needs exactly 16 chars.
        return Strings2.appendAll(new StringBuilder(valueString.length() + 13), "Optional.of(", valueString, ")");
    }
}
