/*
 * EditText that uses FontManager's normal-weight font, set in each constructor outside the layout
 * editor preview.
 */
package de.calteto.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import de.calteto.player.util.FontManager;

public class EditTextDINNormal extends EditText {
    public EditTextDINNormal(Context context) {
        super(context);
        // The font lookup is skipped in the layout editor preview, which then renders the default
        // typeface.
        if (!isInEditMode())
            setTypeface(FontManager.getInstance().getFont(FontManager.NORMAL));
    }

    public EditTextDINNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            setTypeface(FontManager.getInstance().getFont(FontManager.NORMAL));
    }
}
