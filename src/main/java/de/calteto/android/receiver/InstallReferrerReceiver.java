/*
 * Receives broadcasts that carry a referrer extra and only logs that extra together with the
 * intent; nothing is stored or passed on.
 */
package de.calteto.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

public class InstallReferrerReceiver extends BroadcastReceiver {

    private static final String TAG = InstallReferrerReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // getStringExtra returns null when the intent has no referrer extra, and string
        // concatenation then logs it as "null".
        final String rawData = intent.getStringExtra("referrer");
        Timber.tag(TAG).d("onReceive() called with: intent = [" + intent + "]\treferrer->" + rawData);
    }
}
