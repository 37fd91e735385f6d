/*
 * Checks that a password confirmation is non-empty and equal to the password, reusing
 * NotEmptyValidator for the emptiness test. isValid records the message that getMsg then returns.
 */
package de.calteto.player.util.validator;

import android.content.Context;

import de.calteto.android.player.R;

public class ConfirmPasswordValidator implements Validator{

    private final Context mContext;

    private final String mPassword;
    private final String mConfirmPassword;

    /**
     * Stays null until isValid fails.
     */
    private String mMsg;

    public ConfirmPasswordValidator(final Context context,
                                    final String password,
                                    final String confirmPassword) {

        mContext = context;
        mPassword = password;
        mConfirmPassword = confirmPassword;
    }

    @Override
    public boolean isValid() {

        boolean isValid = true;

        // An empty confirmation and a mismatch share one message, so "abc" against "abd" and ""
        // against "abc" fail the same way.
        if ( !new NotEmptyValidator(mContext, mConfirmPassword).isValid()
                | !mConfirmPassword.equals(mPassword)) {

            isValid = false;
            mMsg = mContext.getString(R.string.rde_msg_error_signupPasswordUnequal);
        }

        return isValid;
    }

    @Override
    public String getMsg() {
        return mMsg;
    }

}
