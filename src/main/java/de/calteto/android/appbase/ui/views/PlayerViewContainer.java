/*
 * A ConstraintLayout with no behaviour of its own; the shorter constructors pass defaults masks 6
 * and 4 to the full one.
 */
package de.calteto.android.appbase.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PlayerViewContainer extends ConstraintLayout {

    public PlayerViewContainer(@NonNull Context context) {
        this(context, null, 6);
    }

    public PlayerViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 4);
    }

    // Bit 2 of the mask drops attrs
    public PlayerViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defaultsMask) {
        // 6 & 2 is 2, so attrs are dropped; 4 & 2 is 0, so XML attributes are kept.
        super(context, (defaultsMask & 2) != 0 ? null : attrs, 0);
    }
}
