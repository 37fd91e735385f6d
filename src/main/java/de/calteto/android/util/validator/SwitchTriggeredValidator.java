/*
 * Treats a boolean as a required field: false fails with the localized required-field message that
 * empty text also gets, readable through getMsg.
 */
package de.calteto.android.util.validator;

import android.content.Context;

import de.calteto.android.R;

public class SwitchTriggeredValidator implements Validator {

    private final Context mContext;
    private final boolean mValue;
    private String mMsg;

    public SwitchTriggeredValidator(Context context, boolean value) {
        mContext = context;
        mValue = value;
    }

    @Override
    public boolean isValid() {
        if (!mValue) {
            mMsg = mContext.getString(R.string.rde_msg_error_field_required);
        }

        return mMsg == null;
    }

    @Override
    public String getMsg() {
        return mMsg;
    }
}
