/*
 * Receives local-notification broadcasts and hands their payload to the A4S instance.
 */
package com.ad4screen.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AccLocalNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.debug("AccLocalNotificationReceiver|onReceive");

        Uri uri = intent.getData();

        if (uri == null) {
            return;
        }

        String scheme = uri.getScheme();
        if (scheme == null) {
            return;
        }

        // Intents with no data, no scheme, or a scheme lacking "a4slocalnotif" are dropped; data
        // "a4slocalnotif:xyz" passes on the payload "xyz".
        if (!scheme.contains("a4slocalnotif")) {
            return;
        }

        String payload = intent.getData().getSchemeSpecificPart();
        A4S.get(context.getApplicationContext()).handleLocalNotification(payload);
    }
}
