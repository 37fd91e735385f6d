/*
 * XML start-tag node whose reset also drops its attributes and whose toString renders the opening
 * tag.
 */
package unnamed;

public final class XmlTag extends XmlNodeBase {

    @Override
    public final void clear() {
        reset();
    }

    @Override
    public final XmlNodeBase reset() {
        super.reset();
        super.attributes = null;
        return this;
    }

    @Override
    public final String toString() {
        // A tag named item with no attributes prints as <item> or <item/>. When it has attributes,
        // their own toString follows a single space after the name.
        String terminator = "";
        if (selfClosing) terminator = "/>";
        else terminator = ">";

        if (attributes != null && attributes.size() > 0)
            return "<" + getTagName() + " " + attributes.toString() + terminator;

        return "<" + getTagName() + terminator;
    }

    public XmlTag(int type, XmlSource source) {
        super(type, source);
    }

}
