/*
 * Matches an email string against Android's email address pattern, keeping a localized error
 * message for getMsg when the match fails.
 */
package de.calteto.android.util.validator;

import android.content.Context;
import android.util.Patterns;

import de.calteto.android.R;

public class EmailValidator implements Validator {

    private final Context mContext;
    private String mMsg;
    private final String mEmail;

    public EmailValidator(Context context, String email) {
        mContext = context;
        mEmail = email;
    }

    @Override
    public boolean isValid() {
        if (!Patterns.EMAIL_ADDRESS.matcher(mEmail).matches()) {
            mMsg = mContext.getString(R.string.rde_error_invalidEmail);
        }

        // Validity is read from whether a message was set, so after this call getMsg returns null
        // exactly when this returned true.
        return mMsg == null;
    }

    @Override
    public String getMsg() {
        return mMsg;
    }
}
