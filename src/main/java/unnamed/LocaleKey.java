/*
 * Wraps a Locale so that equality, hashing and text all go through its BCP 47 language tag. Two
 * Locale objects with the same tag therefore act as one key.
 */
package unnamed;

import java.util.Locale;

public final class LocaleKey {
    public final Locale locale;

    public LocaleKey(Locale locale) {
        this.locale = locale;
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof LocaleKey)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        LocaleKey key = (LocaleKey) obj;
        // Comparing tags rather than Locale objects keeps equals consistent with hashCode.
        return java.util.Objects.equals(
                this.locale.toLanguageTag(), key.locale.toLanguageTag());
    }

    public final int hashCode() {
        return this.locale.toLanguageTag().hashCode();
    }

    public final String toString() {
        return this.locale.toLanguageTag();
    }
}
