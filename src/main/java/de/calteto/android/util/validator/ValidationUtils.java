package de.calteto.android.util.validator;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import de.calteto.android.R;

public class ValidationUtils {

    private ValidationUtils() {
        // Hidden constructor, no one can instantiate but we can use the public methods
    }

    /**
     * Validates a field with the provided validator
     *
     * @param view the view belonging to the underlying field
     * @param validator the validator
     * @return true if valid, false otherwise
     */
    public static boolean validateField(EditText view, Validator validator) {
        // The message is read only after isValid, since validators set it during that call.
        boolean isFieldValid = validator.isValid();
        if (!isFieldValid) {
            // Only failures touch the view; a valid result leaves any earlier error shown on the
            // field.
            view.setError(validator.getMsg());
        }
        return isFieldValid;
    }

    /**
     * Validates a field with the provided validator
     *
     * @param view the view belonging to the underlying field
     * @param context the view's context, needed for animation
     * @param validator the validator
     * @return true if valid, false otherwise
     */
    public static boolean validateFieldShake(TextView view, Context context, Validator validator) {
        // Unlike validateField, no message is shown here; the shake is the only feedback.
        boolean isFieldValid = validator.isValid();
        if (!isFieldValid) {
            // The animation is loaded on every failure, so repeated failures restart the shake.
            Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
            view.startAnimation(shake);
        }
        return isFieldValid;
    }
}
