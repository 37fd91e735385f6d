/*
 * A SwitchCompat that keeps its listener out of state restoration and out of setCheckedSilent. The
 * listener passed to setOnCheckedChangeListener is stored and removed from the superclass around
 * those changes.
 */
package de.calteto.android.appbase.ui.views;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import unnamed.Log2;
import androidx.appcompat.widget.SwitchCompat;

public final class SilentRestoreSwitch extends SwitchCompat {

    public SilentRestoreSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null until a listener is set; it is put back after each silent change.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        Log2.logger.verbose("onRestoreInstanceState called");
        super.setOnCheckedChangeListener(null);
        super.onRestoreInstanceState(state);
        super.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /**
     * Only this path and restoration are silent; a plain setChecked still calls the stored
     * listener.
     */
    public final void setCheckedSilent(boolean isChecked) {
        super.setOnCheckedChangeListener(null);
        super.setChecked(isChecked);
        super.setOnCheckedChangeListener(checkedChangeListener);
    }
}
