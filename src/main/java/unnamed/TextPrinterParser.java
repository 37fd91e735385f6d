/*
 * Formats and parses one date-time field as text supplied by a TextProvider. When no text is
 * available it falls back to a numeric NumberPrinterParser, which is created on first need and
 * kept in a volatile field shared by print and parse.
 */
package unnamed;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Prints or parses a basic piece of text from the date-time fields.
 */
public final class TextPrinterParser implements PrinterParser {

    public volatile NumberPrinterParser fallbackParser;

    public final DateField field;
    public final TextStyle textStyle;
    public final TextProvider provider;

    public TextPrinterParser(DateField field, TextStyle textStyle, TextProvider provider) {
        this.field = field;
        this.textStyle = textStyle;
        this.provider = provider;
    }

    @Override
    public final boolean print(ContentHandler context, StringBuilder buf) {
        Long value = context.getValue(field);
        // A field with no value in the context prints nothing and reports false.
        if (value == null) {
            return false;
        }
        String text = provider.getText(field, value, textStyle, (Locale) context.locale);

        // When there is no text for this value, the number is printed through the fallback
        // instead.
        if (text == null) {
            if (fallbackParser == null) {
                fallbackParser = new NumberPrinterParser(field, 1, 19, 1);
            }
            return fallbackParser.print(context, buf);
        }

        buf.append(text);
        return true;
    }

    @Override
    public final int parse(ParseContext context, CharSequence text, int position) {
        int length = text.length();
        // position may equal length, meaning the end of the text.
        if (position < 0 || position > length) {
            Failures.indexOutOfBounds();
            return 0;
        }
        // Text styles only narrow the lookup in strict mode.
        TextStyle style = (context.strict ? textStyle : null);

        // In lenient mode a null style is passed instead of textStyle.
        Iterator it = provider.getTextIterator(field, style, (Locale) context.locale);

        if (it != null) {
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                String itText = (String) entry.getKey();
                // The first entry whose text matches at position wins, so iteration order decides
                // between overlapping texts; setParsedField receives the span from position to
                // position plus the matched length.
                if (context.subSequenceEquals(itText, 0, text, position, itText.length())) {
                    return context.setParsedField(field, (Long) entry.getValue(), position, position + itText.length());
                }
            }
            if (context.strict) {
                // Strict mode with no match returns the complement of position, a negative value;
                // position 5 gives -6.
                return ~position;
            }
        }

        // Lenient mode with no match, or no iterator from the provider, falls back to numeric
        // parsing.
        if (fallbackParser == null) {
            fallbackParser = new NumberPrinterParser(field, 1, 19, 1);
        }
        return fallbackParser.parse(context, text, position);
    }

    @Override
    public final String toString() {
        // FULL style is left out of the text, giving Text(field); any other style gives
        // Text(field,style).
        return (textStyle == TextStyle.FULL ? "Text(" + field + ")" : "Text(" + field + "," + textStyle + ")");
    }
}
