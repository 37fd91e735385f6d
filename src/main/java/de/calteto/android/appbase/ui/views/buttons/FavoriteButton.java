package de.calteto.android.appbase.ui.views.buttons;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ButtonConfig;
import unnamed.CheckBoxDrawableBase;
import unnamed.FavoriteIconResource;

/**
 * Checkbox-style button. Its config passes null in the second slot, where the other buttons pass a
 * third converter.
 */
public final class FavoriteButton extends CheckBoxDrawableBase {

    public static final int DEFAULT_VALUE = 0;

    /** Where the button sits (e.g. "StationList"), for the favorite event's tracking. */
    public String trackingSource;

    public FavoriteButton(Context context, AttributeSet attrs) {
        super(context, attrs, null, new ButtonConfig(
                new FavoriteIconResource(false), null, new FavoriteIconResource(true), 21
        ));
    }

    /** Shows the favorite state (1 favorite, 0 not); silent leaves the listener unasked. */
    public final void setFavoriteState(int state, boolean isSilent) {
        setState(state, isSilent);
    }

}
