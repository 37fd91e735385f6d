/*
 * TextView that uses FontManager's bold font, set in both constructors except in the layout editor
 * preview.
 */
package de.calteto.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import de.calteto.player.util.FontManager;

public class TextViewDINBold extends TextView {
    public TextViewDINBold(Context context) {
        super(context);
        // The font lookup is skipped in edit mode, so the layout editor preview shows the default
        // typeface.
        if (!isInEditMode())
            setTypeface(FontManager.getInstance().getFont(FontManager.BOLD));
    }

    public TextViewDINBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            setTypeface(FontManager.getInstance().getFont(FontManager.BOLD));
    }
}
