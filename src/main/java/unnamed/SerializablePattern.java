/*
 * Wraps a compiled regular expression Pattern, rejecting null, and prints as the Pattern's own
 * toString, which is its source regex.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class SerializablePattern extends BundleFormatter implements Serializable {
    public final Pattern pattern;

    public SerializablePattern(Pattern pattern) {
        super(0);
        pattern.getClass();
        this.pattern = pattern;
    }

    @Override
    public final String toString() {
        return this.pattern.toString();
    }
}
