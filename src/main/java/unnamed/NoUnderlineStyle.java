/*
 * A character style that turns off underlining on the text paint for every kind except 0, which
 * leaves the paint unchanged. The kind is fixed at construction.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

public final class NoUnderlineStyle extends CharacterStyle {
    public final byte kind;

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (kind) {
            case 0:
                break;
            default:
                textPaint.getClass();
                textPaint.setUnderlineText(false);
                break;
        }
    }

    public NoUnderlineStyle(byte b) {
        super();
        this.kind = b;
    }

    private final void applyPaint(TextPaint textPaint) {
    }
}
