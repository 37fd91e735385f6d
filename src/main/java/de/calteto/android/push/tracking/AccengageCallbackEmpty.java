/*
 * A4S callback that takes no action on either outcome: it logs results at debug level and logs
 * error codes with their message at info level.
 */
package de.calteto.android.push.tracking;

import com.ad4screen.sdk.A4S;

import timber.log.Timber;

public class AccengageCallbackEmpty implements A4S.Callback<String> {

    private static final String TAG = AccengageCallbackEmpty.class.getSimpleName();

    @Override
    public void onResult(String result) {
        Timber.tag(TAG).d("Accengagge callback result: %s", result);
    }

    @Override
    public void onError(int code, String message) {
        Timber.tag(TAG).i("Accengage callback error: code %d - %s", code, message);
    }
}
