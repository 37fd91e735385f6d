/*
 * Compiles, once per instance, the regular expression stored under FlagConstants.PATTERN in the
 * shared flag holder, leaving pattern null when that expression does not compile.
 */
package unnamed;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class ConfigPattern {
    public final Pattern pattern;

    public ConfigPattern() {
        Pattern compiled;
        try {
            compiled = Pattern.compile((String) FlagHolder.instance.flags.get(FlagConstants.PATTERN));
        } catch (PatternSyntaxException e) {
            // An invalid configured pattern leaves the pattern unset.
            compiled = null;
        }
        this.pattern = compiled;
    }
}
