/*
 * Tag token whose toString renders "<!name …>" while isDeclaration is true and "<?name …?>"
 * otherwise. clear() and reset() both reset the base token and then set isDeclaration to true.
 */
package unnamed;

public final class XmlDeclaration
extends TagToken {
    public boolean isDeclaration;

    @Override
    public final void clear() {
        this.resetDeclaration();
    }

    @Override
    public final TagToken reset() {
        this.resetDeclaration();
        return this;
    }

    public final void resetDeclaration() {
        super.reset();
        this.isDeclaration = true;
    }

    @Override
    public final String toString() {
        boolean declaration = this.isDeclaration;
        String string2 = declaration ? "<!" : "<?";
        String string3 = declaration ? ">" : "?>";
        AttributeList attributeList = this.attributes;
        // Attributes appear, after a space, only when the list is non-null and non-empty. With
        // isDeclaration true, name DOCTYPE and no attributes, the result is <!DOCTYPE>.
        if (attributeList != null && attributeList.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder(string2);
            stringBuilder.append(this.name());
            stringBuilder.append(" ");
            stringBuilder.append(this.attributes.toString());
            stringBuilder.append(string3);
            return stringBuilder.toString();
        }
        StringBuilder stringBuilder = new StringBuilder(string2);
        stringBuilder.append(this.name());
        stringBuilder.append(string3);
        return stringBuilder.toString();
    }

    public XmlDeclaration(int type, TokenBuilder tokenBuilder) {
        super(type, tokenBuilder);
    }

}
