/*
 * Case-insensitive pattern matching http or https URLs up to whitespace.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class UrlPatterns {

    public static final Pattern URL_PATTERN =
            Pattern.compile("https?://\\S+\\??", Pattern.CASE_INSENSITIVE);

}
