/*
 * Doctype-style node that keeps its value in a light form, a plain string or a raw value with a
 * source span, until attributes are needed. At that point ensureAttributes turns the value into an
 * attribute map keyed by the node name. getValueString and getSourceSpan branch on whichever form
 * is current, and attributeValue answers without converting. attribute and attributes force the
 * conversion. doClone gives the clone its own map or span copy.
 */
package unnamed;

public abstract class DocumentTypeNode extends BaseNode {
    // Plain string, raw value with its span, or an attribute map once attributes are needed
    public Object value;

    /**
     * Starts in the plain-string form; no map is built until attributes are requested.
     */
    public DocumentTypeNode(String baseUriOrValue) {
        Checks.requireNotEmpty(baseUriOrValue);
        this.value = baseUriOrValue;
    }

    @Override public final NodeType getNodeType() { return nodeType; }

    @Override public final boolean hasAttributes() { return value instanceof AttributeMap; }

    /**
     * The map form reads the entry under the node name, which is where ensureAttributes stored the
     * original value.
     */
    public final String getValueString() {
        return value instanceof AttributeMap ? ((AttributeMap) value).get(nodeName()) :
            value instanceof RawValue ? ((RawValue) value).value :
            (String) value;
    }

    /**
     * Only the raw-value form carries its own span; the other forms defer to the base node.
     */
    @Override
    public final SourceSpan getSourceSpan() {
        if (value instanceof RawValue)
            return ((RawValue) value).span;
        else
            return super.getSourceSpan();
    }

    public final void ensureAttributes() {
        if (!hasAttributes()) {
            // move the plain value into an attribute map keyed by the node name
            String value = getValueString();
            AttributeMap attr = new AttributeMap();
            // The span must be read before value is replaced, because after the swap getSourceSpan
            // no longer sees the RawValue and would fall back to the base span.
            SourceSpan span = getSourceSpan();
            this.value = attr;
            attr.put(nodeName(), value);
            // keep the source range under the spans key
            if (span != null) {
                // If the key already exists, its value slot is overwritten in place; otherwise the
                // span is added as user data.
                int index = attr.indexOfKey("/jsoup.spans");
                if (index == -1) {
                    attr.putUserData(span, "/jsoup.spans");
                    return;
                }
                attr.values[index] = span;
            }
        }
    }

    @Override public final String attribute(String key) {
        ensureAttributes();
        return super.attribute(key);
    }

    @Override public final String attributeValue(String key) {
        // Without a map, only the doctype key has a value and any other key yields an empty
        // string, so reading never forces a conversion.
        if (hasAttributes()) return super.attributeValue(key);
        return "#doctype".equals(key) ? getValueString() : "";
    }

    @Override
    public final AttributeMap attributes() {
        ensureAttributes();
        return (AttributeMap) value;
    }

    /**
     * A plain string is shared because strings are immutable; a map is cloned and a raw value is
     * rebuilt with a copied span, so the clone gets its own.
     */
    @Override public final BaseNode doClone(BaseNode q) {
        DocumentTypeNode clone = (DocumentTypeNode) super.doClone(q);
        if (value instanceof AttributeMap)
            clone.value = ((AttributeMap) value).clone();
        else if (value instanceof RawValue) {
            RawValue rawValue = (RawValue) value;
            clone.value = new RawValue(rawValue.value, rawValue.span.copy());
        }

        return clone;
    }
}
