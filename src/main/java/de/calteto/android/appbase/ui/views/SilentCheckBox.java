/*
 * A Material checkbox whose checked state can change without notifying its listener. It remembers
 * the last listener set and detaches it from the superclass while saved state is restored or
 * setCheckedSilent runs, then reattaches it.
 */
package de.calteto.android.appbase.ui.views;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.google.android.material.checkbox.MaterialCheckBox;

import unnamed.Log2;

public final class SilentCheckBox extends MaterialCheckBox {

    public SilentCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompoundButton.OnCheckedChangeListener checkedChangeListener;

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        Log2.logger.verbose("onRestoreInstanceState called");
        super.setOnCheckedChangeListener(null);
        super.onRestoreInstanceState(state);
        // Reattaches whatever was last set, which may be null, so a restored checked state never
        // reaches the listener.
        super.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    public final void setCheckedSilent(boolean isChecked) {
        super.setOnCheckedChangeListener(null);
        super.setChecked(isChecked);
        super.setOnCheckedChangeListener(checkedChangeListener);
    }
}
