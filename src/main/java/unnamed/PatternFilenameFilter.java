/*
 * Accepts a file only when its whole name, not just part of it, matches the stored regex; the
 * directory argument is ignored.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class PatternFilenameFilter
        implements FilenameFilter {
    public final Pattern pattern;

    public PatternFilenameFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public final boolean accept(File file, String name) {
        return this.pattern.matcher(name).matches();
    }
}
