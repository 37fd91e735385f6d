/*
 * Checks a string against Android's built-in email address pattern and stores a localized error
 * message when it does not match. getMsg returns that message after isValid has run.
 */
package de.calteto.player.util.validator;

import android.content.Context;
import android.util.Patterns;

import de.calteto.android.player.R;

public class EmailValidator implements Validator{

    private final Context mContext;
    private final String mEmail;

    private String mMsg;

    public EmailValidator(final Context context, final String value) {
        mContext = context;
        mEmail = value;
    }

    @Override
    public boolean isValid() {
        if (!Patterns.EMAIL_ADDRESS.matcher(mEmail).matches()) {
            mMsg = mContext.getString(R.string.rde_error_invalidEmail);
        }
        // The stored message doubles as the failure flag.
        return mMsg == null;
    }

    @Override
    public String getMsg() {
        return mMsg;
    }
}
