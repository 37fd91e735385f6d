/*
 * Tokenizes CSS-like text held as bytes in a SeekTableReader by skipping whitespace and block
 * comments, then returning either a run of identifier characters or one single character as the
 * token. Each instance owns its own reader and StringBuilder, and readNextToken resets and refills
 * that builder on every call, so one instance suits one parse at a time.
 */
package unnamed;

import java.util.regex.Pattern;

public final class CssParserUtil {
    public final SeekTableReader buffer;
    public final StringBuilder builder;
    public static final Pattern voicePattern = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    /**
     * Group 1 is the number and group 2 the unit, so "1.5em" gives "1.5" and "em", and ".5px"
     * matches, but "5.px" does not.
     */
    public static final Pattern lengthPattern = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");

    public CssParserUtil() {
        SeekTableReader buffer = new SeekTableReader();
        this.buffer = buffer;
        this.builder = new StringBuilder();
    }

    public static void skipWhitespaceAndComments(SeekTableReader seekTableReader) {
        while (seekTableReader.remaining() > 0) {
            int position = seekTableReader.position;
            byte[] data = seekTableReader.data;
            byte b = data[position];
            char c = (char) b;
            if (c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ') {
                seekTableReader.skip(1);
                continue;
            }
            int limit = seekTableReader.limit;
            // Bytes 47 and 42 are '/' and '*', and the bound check makes sure both can be read.
            if (position + 2 <= limit && b == 47 && data[position + 1] == 42) {
                // Block comment: skip up to and including the closing "*/", or to the end if it is unterminated.
                position += 2;
                while (position + 1 < limit) {
                    if ((char) data[position] == '*' && (char) data[position + 1] == '/') {
                        limit = position + 2;
                        break;
                    }
                    position++;
                }
                seekTableReader.skip(limit - seekTableReader.position);
                continue;
            }
            return;
        }
    }

    public static String readNextToken(SeekTableReader seekTableReader, StringBuilder sb) {
        skipWhitespaceAndComments(seekTableReader);
        if (seekTableReader.remaining() == 0) {
            return null;
        }
        String readIdentifier = readIdentifier(seekTableReader, sb);
        // An empty run means the next byte is not an identifier character, so exactly that one
        // byte becomes the token, as ':' after "color".
        if (!readIdentifier.isEmpty()) {
            return readIdentifier;
        }
        char c = (char) seekTableReader.readByte();
        return String.valueOf(c);
    }

    public static String readIdentifier(SeekTableReader seekTableReader, StringBuilder sb) {
        sb.setLength(0);
        int i = seekTableReader.position;
        boolean z = false;
        while (i < seekTableReader.limit && !z) {
            char c = (char) seekTableReader.data[i];
            if ((c >= 'A' && c <= 'Z') || ((c >= 'a' && c <= 'z') || ((c >= '0' && c <= '9') || c == '#' || c == '-' || c == '.' || c == '_'))) {
                sb.append(c);
                i++;
            } else {
                z = true;
            }
        }
        // Advances by the count consumed, so with none consumed the reader stays put and the
        // result is empty.
        seekTableReader.skip(i - seekTableReader.position);
        return sb.toString();
    }
}
