/*
 * Appends key=value context pairs to a shared StringBuilder after a single [CONTEXT prefix. The
 * first appendEntry call on a writer writes the prefix and sets firstEntry; every later call only
 * adds a space before its pair. Null and boxed numbers or booleans are written raw; other values
 * are quoted and escaped.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public final class ContextWriter {

    public final StringBuilder buffer;

    public boolean firstEntry = false;

    public ContextWriter(StringBuilder buffer) {
        this.buffer = buffer;
    }

    /**
     * Character is absent, so char values are quoted and escaped like strings.
     */
    public static final HashSet BOXED_TYPES = new HashSet(
            Arrays.asList(Boolean.class, Byte.class, Short.class, Integer.class, Long.class, Float.class, Double.class));

    /**
     * Scans from startingIndex and returns the first index holding a control character below 32, a
     * double quote (34) or a backslash (92), or -1 if none remain.
     */
    public static int findEscapeIndex(int startingIndex, String message) {
        for (int i = startingIndex; i < message.length(); ++i) {
            char c = message.charAt(i);
            if (c < 32 || c == 34 || c == 92) {
                return i;
            }
        }

        return -1;
    }

    public final void appendEntry(Object contextData, String key) {
        if (firstEntry) {
            buffer.append(' ');
        } else {

            if (buffer.length() > 0) {
                // The prefix goes on a new line when the existing text is longer than 1000
                // characters or already contains a line break, otherwise after a space; an empty
                // buffer gets no separator.
                buffer.append((buffer.length() > 1000 || buffer.indexOf("\n") != -1) ? '\n' : ' ');
            }

            buffer.append("[CONTEXT ");
            firstEntry = true;
        }

        buffer.append(key).append('=');
        if (contextData == null) {
            // A null value is written as the bare word true.
            buffer.append(true);
        } else if (BOXED_TYPES.contains(contextData.getClass())) {
            buffer.append(contextData);
        } else {
            buffer.append('\"');
            String str = contextData.toString();
            int lastPosition = 0;
            int position;
            // Quotes, backslashes, tabs and line breaks are escaped; other control characters are replaced.
            while ((position = findEscapeIndex(lastPosition, str)) != -1) {
                buffer.append(str, lastPosition, position);
                lastPosition = position + 1;

                char c = str.charAt(position);
                switch (c) {
                    case '\"':
                    case '\\':
                        break;
                    case '\t':
                        c = 't';
                        break;
                    case '\n':
                        c = 'n';
                        break;
                    case '\r':
                        c = 'r';
                        break;
                    default:
                        // Other control characters become U+FFFD with no backslash, because
                        // continue skips the append below.
                        buffer.append('\uFFFD');
                        continue;
                }

                buffer.append("\\").append(c);
            }

            buffer.append(str, lastPosition, str.length());
            buffer.append('\"');
        }
    }
}
