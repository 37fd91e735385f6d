/*
 * Rejects a null or zero-length string, as tested by TextUtils.isEmpty, and records a localized
 * required-field message for getMsg.
 */
package de.calteto.player.util.validator;

import android.content.Context;
import android.text.TextUtils;

import de.calteto.android.player.R;

public class NotEmptyValidator implements Validator{

    private final Context mContext;
    private final String mValue;

    private String mMsg;

    public NotEmptyValidator(final Context context, final String value) {
        mContext = context;
        mValue = value;
    }

    @Override
    public boolean isValid() {
        // A string of only spaces counts as non-empty and passes.
        if (TextUtils.isEmpty(mValue)){
            mMsg = mContext.getString(R.string.rde_msg_error_field_required);
        }
        // Validity follows from whether a message was set.
        return mMsg == null;
    }

    @Override
    public String getMsg() {
        return mMsg;
    }
}
