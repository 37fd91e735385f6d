/*
 * Checks that a confirmation password is non-empty and equal to the password, keeping a localized
 * error message for getMsg once the check fails.
 */
package de.calteto.android.util.validator;

import android.content.Context;

import de.calteto.android.R;

public class ConfirmPasswordValidator implements Validator {

    private final Context mContext;
    private final String mPassword;
    private final String mConfirmPassword;
    private String mMsg;

    public ConfirmPasswordValidator(Context context, String password, String confirmPassword) {
        mContext = context;
        mPassword = password;
        mConfirmPassword = confirmPassword;
    }

    @Override
    public boolean isValid() {
        boolean isValid = true;

        // The bitwise | evaluates both checks, and either failure yields the same unequal-password
        // message rather than the required-field one.
        if (!new NotEmptyValidator(mContext, mConfirmPassword).isValid()
                | !mConfirmPassword.equals(mPassword)) {
            mMsg = mContext.getString(R.string.rde_msg_error_signupPasswordUnequal);
            isValid = false;
        }

        return isValid;
    }

    @Override
    public String getMsg() {
        return mMsg;
    }
}
