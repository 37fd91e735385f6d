/*
 * Wraps an Appendable and writes two spaces before the first character of each line it forwards to
 * the delegate. atLineStart carries the line state from one call to the next and starts true, so
 * the very first write is indented.
 */
package unnamed;

import java.io.IOException;

public final class IndentingAppendable implements Appendable {

    public boolean atLineStart = true;

    public final Appendable delegate;

    public IndentingAppendable(Appendable appendable) {
        this.delegate = appendable;
    }

    @Override
    public final Appendable append(char c) throws IOException {
        boolean z = false;
        if (this.atLineStart) {
            this.atLineStart = false;
            this.delegate.append("  ");
        }
        if (c == '\n') {
            z = true;
        }
        this.atLineStart = z;
        this.delegate.append(c);
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence) throws IOException {
        // A null sequence is written as an empty one, but it still emits any pending indent.
        CharSequence charSequence2 = charSequence == null ? "" : charSequence;
        append(charSequence2, 0, charSequence2.length());
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence, int i, int i2) throws IOException {
        CharSequence charSequence2 = charSequence == null ? "" : charSequence;
        boolean z = false;
        if (this.atLineStart) {
            this.atLineStart = false;
            this.delegate.append("  ");
        }
        // Only a newline at the end of the written range sets atLineStart. Appending "a\nb" yields
        // "  a\nb", with b left unindented.
        if (charSequence2.length() > 0 && charSequence2.charAt(i2 - 1) == '\n') {
            z = true;
        }
        this.atLineStart = z;
        this.delegate.append(charSequence2, i, i2);
        return this;
    }
}
