/*
 * Turns a raw ICY metadata buffer into a MetadataResult holding the stream title, the stream URL
 * and the raw bytes. The text is decoded with whichever charset succeeds. Key and value pairs are
 * then read with a shared pattern. Both decoder fields are reused across calls and reset after
 * each use.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IcyMetadataParser extends ResultUtils {
    public static final Pattern metadataPattern = Pattern.compile("", 32);
    public final CharsetDecoder utf8Decoder = StandardCharsets.UTF_8.newDecoder();
    public final CharsetDecoder latin1Decoder = StandardCharsets.ISO_8859_1.newDecoder();

    @Override
    public final MetadataResult decodeBuffer(HeaderContext headerContext, ByteBuffer byteBuffer) {
        String str;
        CharsetDecoder latin1Decoder = this.latin1Decoder;
        CharsetDecoder utf8Decoder = this.utf8Decoder;
        // Tries UTF-8 first and falls back to ISO-8859-1; each attempt resets its decoder and rewinds the buffer
        try {
            str = utf8Decoder.decode(byteBuffer).toString();
        } catch (CharacterCodingException e) {
            str = null;
        } finally {
            utf8Decoder.reset();
            ((Buffer) byteBuffer).rewind();
        }
        if (str == null) {
            try {
                str = latin1Decoder.decode(byteBuffer).toString();
            } catch (CharacterCodingException e) {
                str = null;
            } finally {
                latin1Decoder.reset();
                ((Buffer) byteBuffer).rewind();
            }
        }
        // The rewinds above put the position back at zero, so this copies the whole buffer from
        // zero to the limit.
        byte[] bytes = new byte[byteBuffer.limit()];
        byteBuffer.get(bytes);
        if (str == null) {
            // If neither charset can decode the bytes, the result keeps only the raw bytes, with
            // no title or URL.
            return new MetadataResult(new IcyMetadataEntry(null, null, bytes));
        }
        Matcher matcher = metadataPattern.matcher(str);
        String url = null;
        String title = null;
        // Each search starts where the last match ended, so the pairs are read left to right
        // without overlap.
        for (int i = 0; matcher.find(i); i = matcher.end()) {
            String key = matcher.group(1);
            String value = matcher.group(2);
            if (key != null) {
                // Keys are lower-cased, so "StreamTitle" and "STREAMTITLE" match alike; a key that
                // appears twice keeps its last value, and other keys are ignored.
                String normalizedKey = StringUtils2.toLowerCase(key);
                normalizedKey.getClass();
                switch (normalizedKey) {
                    case "streamtitle":
                        title = value;
                        break;
                    case "streamurl":
                        url = value;
                        break;
                }
            }
        }
        return new MetadataResult(new IcyMetadataEntry(title, url, bytes));
    }
}
