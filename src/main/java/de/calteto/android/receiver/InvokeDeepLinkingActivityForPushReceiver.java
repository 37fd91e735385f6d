/*
 * Turns a push broadcast into a launch of DeepLinkingGateTransparentActivity. The broadcast's
 * action string becomes the new intent's data URI, and every extra is copied across.
 */
package de.calteto.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import de.calteto.android.activity.DeepLinkingGateTransparentActivity;

import timber.log.Timber;

public class InvokeDeepLinkingActivityForPushReceiver extends BroadcastReceiver {

    private static final String TAG = InvokeDeepLinkingActivityForPushReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.tag(TAG).d("onReceive() called with: context = [" + context + "], intent = [" + intent + "]");

        Intent startDeepLinkingActivityIntent = new Intent(context, DeepLinkingGateTransparentActivity.class);
        // The action string is what carries the link, and Uri.parse accepts any string, so nothing
        // is validated at this step.
        startDeepLinkingActivityIntent.setData(Uri.parse(intent.getAction()));
        startDeepLinkingActivityIntent.putExtras(intent.getExtras());

        // The receiver's own context starts the activity, so the launch happens at the moment the
        // broadcast arrives.
        context.startActivity(startDeepLinkingActivityIntent);
    }
}
