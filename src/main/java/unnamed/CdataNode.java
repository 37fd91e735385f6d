/*
 * Text node whose write emits its text inside CDATA markers; each copy method reuses the TextNode
 * copy and casts the result back to CdataNode, under the node name "#cdata".
 */
package unnamed;

public final class CdataNode extends TextNode {
    @Override
    public final void write(MarkupWriter markupWriter, WriteOptions writeOptions) {
        markupWriter.append("<![CDATA[").append(getText()).append("]]>");
    }

    @Override
    public final TextNode copy() {
        return (CdataNode) super.copy();
    }

    @Override
    public final Object clone() {
        return (CdataNode) super.copy();
    }

    @Override
    public final Node copyNode() {
        return (CdataNode) super.copy();
    }

    @Override
    public final String nodeName() {
        return "#cdata";
    }

    public CdataNode(String str) {
        super(str);
    }
}
