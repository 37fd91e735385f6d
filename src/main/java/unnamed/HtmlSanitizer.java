package unnamed;

import org.jsoup.Jsoup;
import org.jsoup.safety.Safelist;

/**
 * Sanitizes user HTML against one fixed allow list and reduces HTML to capped plain text. It has
 * no instance state.
 */
public abstract class HtmlSanitizer {
    /**
     * Built once in the static block and used by every sanitize call. It is a mutable
     * Safelist, so changing it affects all later calls.
     */
    public static final Safelist SAFELIST;

    /**
     * Returns null for null input. Otherwise it returns the trimmed, cleaned body markup, at most
     * 32000 characters long.
     */
    public static final String sanitize(final String dirtyHTML) {
        if (dirtyHTML == null) {
            return null;
        }

        // Parses the input as a body fragment, keeps only what the allow list allows and
        // serializes the clean body.
        String serialized = Jsoup.clean(dirtyHTML, SAFELIST);
        String trimmed = serialized.trim();
        return trimmed.length() > 32000 ? trimmed.substring(0, 31997).concat("...") : trimmed;
    }
    /**
     * Parses html as a whole document and collects its text, trimmed and capped at 2048
     * characters.
     */
    public final static String toPlainText(final String html) {
        String value = Jsoup.parse(html).text().trim();
        // For example, a 3000-character text becomes its first 2045 characters plus "...", 2048 in
        // total.
        return value.length() > 2048 ? value.substring(0, 2045).concat("...") : value;
    }

    static {
        // The allow list is built in three parts: elements, then attributes per element, then URL
        // protocols per element attribute.
        Safelist policy = new Safelist();
        policy.addTags("a", "b", "blockquote", "br", "caption", "cite", "code", "col", "colgroup", "dd", "div", "dl", "dt", "em", "h1", "h2", "h3", "h4", "h5", "h6", "i", "img", "li", "ol", "p", "pre", "q", "small", "span", "strike", "strong", "sub", "sup", "table", "tbody", "td", "tfoot", "th", "thead", "tr", "u", "ul");
        policy.addAttributes("a", "href", "title");
        policy.addAttributes("blockquote", "cite");
        policy.addAttributes("col", "span", "width");
        policy.addAttributes("colgroup", "span", "width");
        policy.addAttributes("img", "align", "alt", "height", "src", "title", "width");
        policy.addAttributes("ol", "start", "type");
        policy.addAttributes("q", "cite");
        policy.addAttributes("table", "summary", "width");
        policy.addAttributes("td", "abbr", "axis", "colspan", "rowspan", "width");
        policy.addAttributes("th", "abbr", "axis", "colspan", "rowspan", "scope", "width");
        policy.addAttributes("ul", "type");
        policy.addProtocols("a", "href", "ftp", "http", "https", "mailto");
        policy.addProtocols("blockquote", "cite", "http", "https");
        policy.addProtocols("cite", "cite", "http", "https");
        policy.addProtocols("img", "src", "http", "https");
        policy.addProtocols("q", "cite", "http", "https");

        // Remove the "style" attribute from every element
        policy.removeAttributes(":all", "style");

        // Images are not allowed at all; this runs after the lists above, so it discards the img
        // attributes, src protocols and enforced attributes registered there along with the element.
        policy.removeTags("img");

        // Assigned last, so the field only ever holds the policy after all removals.
        SAFELIST = policy;
    }

}
