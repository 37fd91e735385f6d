/*
 * TextView that uses FontManager's normal-weight font, set in both constructors except in the
 * layout editor preview.
 */
package de.calteto.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import de.calteto.player.util.FontManager;

public class TextViewDINNormal extends TextView {
    public TextViewDINNormal(Context context) {
        super(context);
        // The font lookup is skipped in edit mode, so the layout editor preview shows the default
        // typeface.
        if (!isInEditMode())
            setTypeface(FontManager.getInstance().getFont(FontManager.NORMAL));
    }

    public TextViewDINNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            setTypeface(FontManager.getInstance().getFont(FontManager.NORMAL));
    }
}
