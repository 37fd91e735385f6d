/*
 * Dialog button handler that reads the edit text's current content and saves it through the owning
 * settings fragment. It uses the preference index fixed at construction.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatEditText;

public final class EditTextClickListener implements DialogInterface.OnClickListener {
    public final SettingsFragment owner;
    public final AppCompatEditText input;
    public final int index;

    public EditTextClickListener(SettingsFragment owner, AppCompatEditText input, int index) {
        this.owner = owner;
        this.input = input;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The clicked button is ignored, so any button bound to this listener saves. A null text
        // becomes the string "null" through String.valueOf.
        String newPreferenceLabel = String.valueOf(this.input.getText());
        owner.savePreference(index, newPreferenceLabel);
    }
}
