/*
 * A checkable view whose toggle behaviour is chosen by a mode byte fixed at construction. Modes 0
 * and 1 leave the checked state alone and pass the opposite of the current state to the owner's
 * listener, so the owner decides whether to apply it. Any other mode flips the state itself and
 * then reports the result.
 */
package unnamed;

import android.content.Context;

public final class CheckableToggleView extends CheckableBaseView {
    public final byte mode;
    public final ToggleOwner owner;

    public CheckableToggleView(ToggleOwner owner, Context context, byte mode) {
        super(context, null, 2130970096);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void toggle() {
        byte mode = this.mode;
        ToggleOwner owner = this.owner;
        CheckedChangeListener listener;
        boolean checked;
        switch (mode) {
            case 0:
                // Reports the requested state without changing it
                SwitchOwner switchOwner = (SwitchOwner) owner;
                listener = switchOwner.getCheckedChangeListener();
                if (listener != null) {
                    checked = !isChecked();
                    ((CheckedStateListener) listener).onCheckedChanged(checked);
                }
                break;
            case 1:
                // Works like mode 0, but reads the listener from the check-box owner.
                CheckBoxOwner checkBoxOwner = (CheckBoxOwner) owner;
                listener = checkBoxOwner.getCheckedChangeListener();
                if (listener != null) {
                    checked = !isChecked();
                    ((CheckedStateListener) listener).onCheckedChanged(checked);
                }
                break;
            default:
                // The base toggle runs before isChecked is read, so the listener gets the new
                // state. For example, an unchecked view flips to checked and true is reported.
                super.toggle();
                RadioOwner radioOwner = (RadioOwner) owner;
                listener = radioOwner.getCheckedChangeListener();
                if (listener != null) {
                    checked = isChecked();
                    ((CheckedStateListener) listener).onCheckedChanged(checked);
                }
                break;
        }
    }
}
