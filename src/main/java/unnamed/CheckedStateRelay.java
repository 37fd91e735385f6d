package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Passes the inner check box's state changes (0 unchecked, 1 checked, 2 indeterminate) on to its
 * StateCheckBoxLayout, not silently and with the in-progress step.
 */
public final class CheckedStateRelay implements MaterialCheckBox.OnCheckedStateChangedListener {
    private final StateCheckBoxLayout layout;

    public CheckedStateRelay(StateCheckBoxLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onCheckedStateChangedListener(@NonNull MaterialCheckBox checkBox, int state) {
        layout.doSetState(state, false, true);
    }
}
