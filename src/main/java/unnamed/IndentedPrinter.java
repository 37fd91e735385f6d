/*
 * Pretty-prints by starting each item on a new line prefixed by the configured indent string once
 * per nesting level. indent and unIndent move the level, and writingFirst lets nextItemIfNotFirst
 * skip the line break before the first item after an indent.
 */
package unnamed;

public final class IndentedPrinter extends TextComposer {
    public int indentLevel;
    public final BaseBinding options;

    public IndentedPrinter(TextSink sink, BaseBinding options) {
        super((byte) 2, sink);
        // Fails fast with NullPointerException when options is null.
        options.getClass();
        this.options = options;
    }

    @Override
    public final void indent() {
        this.writingFirst = true;
        ++this.indentLevel;
    }

    @Override
    public final void nextItem() {
        this.writingFirst = false;
        TextSink output = (TextSink) this.sink;
        output.write("\n");
        int level = this.indentLevel;

        for (int i = 0; i < level; ++i) {
            // Example: level 2 with a two-space indent writes a newline followed by four spaces.
            output.write(this.options.config.prettyIndent);
        }

    }

    @Override
    public final void nextItemIfNotFirst() {
        if (this.writingFirst) {
            this.writingFirst = false;
        } else {
            this.nextItem();
        }

    }

    @Override
    public final void space() {
        this.print(' ');
    }

    @Override
    public final void unIndent() {
        --this.indentLevel;
    }
}
