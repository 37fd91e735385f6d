/*
 * Flags a string as invalid when it is null or empty, keeping a localized required-field message
 * for getMsg.
 */
package de.calteto.android.util.validator;

import android.content.Context;
import android.text.TextUtils;

import de.calteto.android.R;

public class NotEmptyValidator implements Validator {

    private final Context mContext;
    private final String mValue;
    private String mMsg;

    public NotEmptyValidator(Context context, String value) {
        mContext = context;
        mValue = value;
    }

    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(mValue)) {
            mMsg = mContext.getString(R.string.rde_msg_error_field_required);
        }

        // A set message marks failure; it is never cleared, and since the value is final, repeated
        // calls give the same result.
        return mMsg == null;
    }

    @Override
    public String getMsg() {
        return mMsg;
    }
}
