/*
 * Iterates over the lines of a text, treating "\r\n", a lone "\r" or a lone "\n" as one line break
 * each. hasNext finds the next break and caches where the line ends, and next returns that line
 * and moves past the break. state records the step reached: 0 means the next line is not found
 * yet, 1 means it is found, and 2 means the text is used up.
 */
package unnamed;

import java.util.Iterator;

public final class LineSplitter implements Iterator, LineReader {
    /**
     * Start index of the line that has not been returned yet.
     */
    public int position;
    public int lineEnd;
    /**
     * Length of the break after the cached line, or -1 once the last line has no break after it;
     * it is 0 before the first scan.
     */
    public int nextStart;
    public final CharSequence text;
    public byte state;

    public LineSplitter(CharSequence text) {
        text.getClass();
        this.text = text;
    }

    @Override
    public final boolean hasNext() {
        // Repeated hasNext calls reuse the cached answer, so a line is searched for only once.
        byte b = this.state;
        if (b != 0) {
            return b == 1;
        }
        int nextStart = this.nextStart;
        // length of the line break found: 2 for "\r\n", 1 otherwise, -1 at the end of the text
        int delimiterLength = 2;
        // A negative value means the last line has already been returned, so iteration ends.
        if (nextStart < 0) {
            this.state = (byte) 2;
            return false;
        }
        CharSequence charSequence = this.text;
        int length = charSequence.length();
        int index = this.position;
        int length2 = charSequence.length();
        while (true) {
            if (index >= length2) {
                delimiterLength = -1;
                break;
            }
            char charAt = charSequence.charAt(index);
            if (charAt != '\n' && charAt != '\r') {
                index++;
                continue;
            }
            int i3;
            // A '\r' followed by '\n' keeps the length at 2; any other break is one character
            // long.
            if (charAt != '\r' || (i3 = index + 1) >= charSequence.length() || charSequence.charAt(i3) != '\n') {
                delimiterLength = 1;
            }
            // With no break, lineEnd stays at the text length, so the rest of the text is the last
            // line. Empty text gives one empty line, and "a\n" gives "a" and then "".
            length = index;
            break;
        }
        this.state = (byte) 1;
        this.nextStart = delimiterLength;
        this.lineEnd = length;
        return true;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            Iterators.noSuchElement();
            return null;
        }
        this.state = (byte) 0;
        int i = this.lineEnd;
        int i2 = this.position;
        // For "a\r\nb", the first line ends at 1 with a break of 2, so the next line starts at 3
        // and returns "b".
        this.position = this.nextStart + i;
        return this.text.subSequence(i2, i).toString();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
