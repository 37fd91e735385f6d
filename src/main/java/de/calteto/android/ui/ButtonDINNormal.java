/*
 * Button that uses the normal-weight font from FontManager instead of the default typeface, in
 * both code-created and layout-inflated instances.
 */
package de.calteto.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import de.calteto.player.util.FontManager;

public class ButtonDINNormal extends Button {
    public ButtonDINNormal(Context context) {
        super(context);
        // Edit mode is the layout editor preview; the font lookup is skipped there, so the preview
        // keeps the default typeface.
        if (!isInEditMode())
            setTypeface(FontManager.getInstance().getFont(FontManager.NORMAL));
    }

    public ButtonDINNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            setTypeface(FontManager.getInstance().getFont(FontManager.NORMAL));
    }
}
