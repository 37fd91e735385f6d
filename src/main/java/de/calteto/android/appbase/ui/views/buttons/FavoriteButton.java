package de.calteto.android.appbase.ui.views.buttons;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ButtonConfig;
import unnamed.CheckBoxDrawableBase;
import unnamed.SessionDbQueryFunction;

/**
 * Checkbox-style button. Its config passes null in the second slot, where the other buttons pass a
 * third converter.
 */
public final class FavoriteButton extends CheckBoxDrawableBase {

    public static final int DEFAULT_VALUE = 0;

    public FavoriteButton(Context context, AttributeSet attrs) {
        super(context, attrs, null, new ButtonConfig(
                new SessionDbQueryFunction((byte) 26), null, new SessionDbQueryFunction((byte) 27), 21
        ));
    }

}
