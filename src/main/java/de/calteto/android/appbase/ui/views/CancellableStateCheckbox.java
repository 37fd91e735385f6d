package de.calteto.android.appbase.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Checkbox whose toggle only moves between checked and unchecked.
 */
public final class CancellableStateCheckbox extends MaterialCheckBox {

    public CancellableStateCheckbox(Context context) {
        this(context, null, 6);
    }

    public CancellableStateCheckbox(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    // Bit 2 of the mask drops attrs; the checkbox style attribute is always used
    public CancellableStateCheckbox(Context context,
            AttributeSet attrs,
            int defaultsMask) {
        // A default style of 0 would drop the platform checkbox look, hence the attribute.
        super(context, (defaultsMask & 2) != 0 ? null : attrs, android.R.attr.checkboxStyle);
    }

    @Override
    public final void toggle() {
        // Any state other than unchecked, such as indeterminate, toggles to unchecked.
        int state = getCheckedState();
        // 0 is the unchecked state
        setChecked(state == 0);
    }
}
