/*
 * End-icon delegate that toggles password masking on an EditText. setEditText and initialize both
 * refresh the state through updateState. Visibility is judged by whether the field currently uses
 * PasswordTransformationMethod. maskIfPasswordInputType masks only when the input type equals one
 * of four password variations, while maskPassword masks whenever a field is attached. A nonzero
 * constructor argument replaces the default icon resource.
 */
package unnamed;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public final class PasswordToggleDelegate extends EndIconDelegate {

    /**
     * EditText field for this toggle.
     */
    public EditText editText;

    /**
     * Icon resource used for the toggle.
     */
    public int iconResId = 2131230951;

    public PasswordToggleDelegate(EndIconHost endIconHost, int i) {
        super(endIconHost);
        // Zero keeps the default icon, so callers pass 0 to mean no override.
        if (i != 0) {
            iconResId = i;
        }
    }

    /**
     * Listener for the icon's click action.
     */
    public final SnackbarActionListener clickListener =
            new SnackbarActionListener((byte) 23, this);

    @Override
    public final void initialize() {
        updateState();
    }

    @Override
    public final int getIconResId() {
        return iconResId;
    }

    @Override
    public final int getContentDescriptionResId() {
        return 2132017919;
    }

    @Override
    public final View.OnClickListener getOnClickListener() {
        return clickListener;
    }

    @Override
    public final void setEditText(final EditText editText) {
        this.editText = editText;
        // Refreshes the state as soon as a new field is attached, so the icon reflects that
        // field's masking.
        updateState();
    }

    @Override
    public final void maskIfPasswordInputType() {
        if (editText != null) {
            final int inputType = editText.getInputType();
            // Exact comparison against four password variations; the visible-password variation is
            // included, so it is masked too.
            if (inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD
                    || inputType == InputType.TYPE_NUMBER_VARIATION_PASSWORD
                    || inputType == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                    || inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

    @Override
    public final void maskPassword() {
        if (editText != null) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final boolean isPasswordVisible() {
        // With no EditText attached the password counts as visible: a null editText returns true,
        // and so does a field whose transformation is not a PasswordTransformationMethod.
        return !(editText != null
                && editText.getTransformationMethod()
                instanceof PasswordTransformationMethod);
    }

    @Override
    public final boolean isEndIconVisible() {
        return true;
    }
}
