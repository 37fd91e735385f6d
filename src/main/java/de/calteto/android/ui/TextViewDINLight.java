/*
 * TextView that uses FontManager's light font, set in both constructors except in the layout
 * editor preview.
 */
package de.calteto.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import de.calteto.player.util.FontManager;

public class TextViewDINLight extends TextView {
    public TextViewDINLight(Context context) {
        super(context);
        // The font lookup is skipped in edit mode, so the layout editor preview shows the default
        // typeface.
        if (!isInEditMode())
            setTypeface(FontManager.getInstance().getFont(FontManager.LIGHT));
    }

    public TextViewDINLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            setTypeface(FontManager.getInstance().getFont(FontManager.LIGHT));
    }
}
