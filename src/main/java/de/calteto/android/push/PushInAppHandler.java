/*
 * Receives broadcasts for a push notification click, injects its dependencies, and passes the
 * intent extras to a handler picked by the payload's category. Only an intent whose action equals
 * the click action constant and which carries the push-notification category is acted on. The
 * "category" extra is parsed into a PUSH_TYPE, the main activity is shown, and then the handler
 * registered under that type in the injected map receives the context and extras.
 */
package de.calteto.android.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import de.calteto.android.activity.MainActivity;
import de.calteto.android.inject.InjectingBroadcastReceiver;
import de.calteto.android.di.qualifiers.PushHandlers;
import de.calteto.android.push.handlers.PushMessageHandler;
import de.calteto.android.tracking.Tracker;
import de.calteto.player.push.fcm.PushNotificationManager;
import de.calteto.player.util.DeveloperUtils;

import java.util.HashMap;

import javax.inject.Inject;

import timber.log.Timber;

public class PushInAppHandler extends InjectingBroadcastReceiver {
    private static final String TAG = "PushInAppHandler";

    public static final String COM_AD4SCREEN_SDK_INTENT_ACTION_CLICKED = "com.ad4screen.sdk.intent.action.CLICKED";
    public static final String COM_AD4SCREEN_SDK_INTENT_CATEGORY_PUSH_NOTIFICATIONS = "com.ad4screen.sdk.intent.category.PUSH_NOTIFICATIONS";

    //==========================================
    // DI
    //==========================================

    @Inject
    Tracker tracker;

    @Inject
    @PushHandlers
    HashMap<Enum, PushMessageHandler> mPushMessagesHandlers;

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Fields are filled here on every broadcast, before the handler map is read below.
        getComponent().inject(this);

        Timber.tag(TAG).d( "onReceive() called with: context = [" + context + "], intent = [" + intent + "]" );

        Bundle data = intent.getExtras();

        if (data == null) {
            return;
        }
        DeveloperUtils.printAllBundleParams(TAG, data);

        // various checks so we are sure that this intent was really caused by a click on a push notification
        if (intent.getAction() != null &&
                intent.getAction().compareTo(COM_AD4SCREEN_SDK_INTENT_ACTION_CLICKED) == 0 &&
                // Check if the category is related to push notifications
                intent.hasCategory(COM_AD4SCREEN_SDK_INTENT_CATEGORY_PUSH_NOTIFICATIONS)) {

            PushNotificationManager.PUSH_TYPE category = extractCategory(data);

             // A missing or unknown category yields null, and then nothing is opened.
             if (category != null) {

                 // Shown even when no handler is registered for the category, so the click still
                 // brings up the app.
                 MainActivity.show(context); // ensure that main activity was launched as a backstack entry
                 PushMessageHandler handler = mPushMessagesHandlers.get(category);
                 if (handler != null) {
                     handler.handle(context, data);
                 }
             }
        }


    }

    @Nullable
    private PushNotificationManager.PUSH_TYPE extractCategory(Bundle extras) {

        PushNotificationManager.PUSH_TYPE result = null;

        try {
            // valueOf throws NullPointerException when the extra is absent and
            // IllegalArgumentException for a name that is no constant, e.g. "FOO"; both are caught
            // and null is returned.
            result = PushNotificationManager.PUSH_TYPE.valueOf(extras.getString("category"));
        }
        catch (RuntimeException exception) { // Catching missing or unknown categories
            Timber.e(exception, "Error during category extraction");
        }

        return result;
    }
}
