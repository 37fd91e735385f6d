/*
 * Shares one precompiled pattern whose group captures a run of word characters.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class WordPatterns {
    public static final Pattern WORD_PATTERN = Pattern.compile("(\\w+).*");
}
