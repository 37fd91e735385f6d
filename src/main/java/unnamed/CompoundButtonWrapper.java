/*
 * Adapts a Button to the checkable-button interface by casting it to one of two concrete switch
 * types, chosen by the mode byte. Mode 0 treats the button as a ToggleSwitch and any other value
 * as a SwitchButton, so every method repeats the same two-way dispatch. The mode must match the
 * button's real class, or the cast throws ClassCastException. A listener is wrapped in an adapter
 * before it reaches the switch, and null clears the switch's listener.
 */
package unnamed;

import android.widget.Button;

public final class CompoundButtonWrapper extends CheckableButtonAdapter {
    /**
     * Fixed at construction: 0 selects ToggleSwitch and every other value selects SwitchButton.
     */
    public final byte mode;

    @Override
    public final boolean isChecked() {
        byte mode = this.mode;
        Button calendar = this.calendar;
        switch (mode) {
            case 0:
                // Reads the public checked field directly instead of calling a getter.
                return ((ToggleSwitch) calendar).checked;
            default:
                return ((SwitchButton) calendar).isChecked();
        }
    }

    @Override
    public final void setChecked(boolean checked) {
        byte mode = this.mode;
        Button calendar = this.calendar;
        switch (mode) {
            case 0:
                ((ToggleSwitch) calendar).setChecked(checked);
                return;
            default:
                ((SwitchButton) calendar).setChecked(checked);
                return;
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        byte mode = this.mode;
        Button calendar = this.calendar;
        switch (mode) {
            case 0:
                ((ToggleSwitch) calendar).setEnabled(enabled);
                return;
            default:
                ((SwitchButton) calendar).setEnabled(enabled);
                return;
        }
    }

    @Override
    public final void setOnCheckedChangeListener(CheckedChangeCallback listener) {
        byte mode = this.mode;
        Button calendar = this.calendar;
        switch (mode) {
            case 0:
                // Null is passed through unwrapped, so the switch ends up with no listener.
                if (listener != null) {
                    ((ToggleSwitch) calendar).setOnCheckedChangeListener(new ListenerAdapter((byte) 15, listener));
                } else {
                    ((ToggleSwitch) calendar).setOnCheckedChangeListener(null);
                }
                return;
            default:
                if (listener != null) {
                    ((SwitchButton) calendar).setOnCheckedChangeListener(new CheckedChangeAdapter((byte) 0, listener));
                } else {
                    ((SwitchButton) calendar).setOnCheckedChangeListener(null);
                }
                return;
        }
    }

    public CompoundButtonWrapper(Button button, byte b) {
        super(button);
        this.mode = b;
    }
}
