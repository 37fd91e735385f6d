/*
 * Writes an object's text into a builder one line per source line, as prefix, colon, space, line
 * and CRLF; CRLF, CR and LF all split lines.
 */
package unnamed;

import java.util.List;

public abstract class LinePrefixer {
    public static final Splitter NEWLINE_SPLITTER;

    public static final void appendPrefixedLines(Object object, String prefix, StringBuilder dest) {
        // A null object adds nothing.
        if (object == null) {
            return;
        }
        String text = object.toString();
        List lines = (List) NEWLINE_SPLITTER.split(text, 0);
        for (Object element : lines) {
            dest.append(prefix).append(": ").append((String) element).append("\r\n");
        }
    }

    static {
        NEWLINE_SPLITTER = new Splitter("\r\n|\r|\n");
    }
}
