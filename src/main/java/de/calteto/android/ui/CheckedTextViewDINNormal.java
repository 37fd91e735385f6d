/*
 * Checkable text view set in the normal FontManager font. Only the one- and two-argument
 * constructors apply that font, and only outside edit mode; the three- and four-argument
 * constructors keep the inherited typeface.
 */
package de.calteto.android.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.util.AttributeSet;

import de.calteto.player.util.FontManager;

public class CheckedTextViewDINNormal extends AppCompatCheckedTextView {

    public CheckedTextViewDINNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * defStyleRes is not passed to the superclass.
     */
    public CheckedTextViewDINNormal(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }

    public CheckedTextViewDINNormal(Context context) {
        super(context);
        // Skipped in edit mode, so layout previews render without calling FontManager.
        if (!isInEditMode()) {
            this.setTypeface(FontManager.getInstance().getFont(FontManager.NORMAL));
        }
    }

    public CheckedTextViewDINNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            this.setTypeface(FontManager.getInstance().getFont(FontManager.NORMAL));
        }
    }

}
