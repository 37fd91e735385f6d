/*
 * Button that draws its label in the bold FontManager font; both constructors apply it, except in
 * edit mode, where the font lookup is skipped.
 */
package de.calteto.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import de.calteto.player.util.FontManager;

public class ButtonDINBold extends Button {
    public ButtonDINBold(Context context) {
        super(context);
        if (!isInEditMode()) {
            setTypeface(FontManager.getInstance().getFont(FontManager.BOLD));
        }
    }

    public ButtonDINBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setTypeface(FontManager.getInstance().getFont(FontManager.BOLD));
        }
    }
}
