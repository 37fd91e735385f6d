/*
 * Requires a boolean value to be true. A false value records the same required-field message that
 * NotEmptyValidator uses, readable afterwards through getMsg.
 */
package de.calteto.player.util.validator;

import android.content.Context;

import de.calteto.android.player.R;

public class SwitchTriggeredValidator implements Validator{

    private final Context mContext;
    private final boolean mValue;

    private String mMsg;

    public SwitchTriggeredValidator(final Context context, final boolean value) {

        mContext = context;
        mValue = value;
    }

    @Override
    public boolean isValid() {

        if (!mValue) {
            mMsg = mContext.getString(R.string.rde_msg_error_field_required);
        }

        // A null message means the check passed.
        return mMsg == null;
    }

    @Override
    public String getMsg() {
        return mMsg;
    }
}
