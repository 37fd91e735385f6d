/*
 * Compiles two regular expression patterns once, when the class loads, and shares them as static
 * constants.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class PatternHolder {

    public static final Pattern PATTERN_FIRST;

    public static final Pattern PATTERN_SECOND;

    static {
        Pattern compile = Pattern.compile("");
        // getClass() only forces a null check on the compiled pattern.
        compile.getClass();
        PATTERN_FIRST = compile;
        Pattern compile2 = Pattern.compile("");
        compile2.getClass();
        PATTERN_SECOND = compile2;
    }
}
