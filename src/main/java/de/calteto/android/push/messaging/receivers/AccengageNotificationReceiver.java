/*
 * Receives broadcasts from the Accengage SDK and routes them by intent category and action.
 * onReceive logs the intent and passes it on only when it carries extras; handleReceive sends
 * push-category intents to handlePush and in-app-category intents to handleInApp, which map the
 * actions they recognize onto the two helper receivers and ignore or log the rest.
 */
package de.calteto.android.push.messaging.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Set;

import util.BundleUtils;

import logging.AppLog;

import push.PushEvent;

/**
 * Handles accengage related broadcast events and extras, both push and inapp.
 */
public class AccengageNotificationReceiver extends BroadcastReceiver {

    private static final String TAG = "AccengageNotificationReceiver";

    private final PushNotificationReceiver mNotificationReceiver = new PushNotificationReceiver();
    private final PushInAppReceiver mInAppReceiver = new PushInAppReceiver();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        String action = intent.getAction();
        Set<String> categories = intent.getCategories();

        AppLog.Logger logger = AppLog.LOGGER;
        logger.setTag(TAG);
        logger.debug("onReceive() with: context = [%s], action = [%s], categories = [%s]", context, action, categories);

        // Intents without extras stop here, so the handlers below can rely on a non-null bundle.
        if (bundle != null) {
            logger.setTag(TAG);
            logger.debug("onReceive bundle: [%s]", BundleUtils.toDebugString(bundle));

            handleReceive(context, intent, bundle);
        }
    }

    private void handleReceive(Context context, Intent intent, Bundle bundle) {
        String action = intent.getAction();

        // The null check guards the action.equals calls in both handlers; the push category is
        // tested first, so an intent carrying both categories is treated as a push.
        if (action != null && intent.hasCategory("com.ad4screen.sdk.intent.category.PUSH_NOTIFICATIONS")) {
            handlePush(context, bundle, action);
        } else if (action != null && intent.hasCategory("com.ad4screen.sdk.intent.category.INAPP_NOTIFICATIONS")) {
            handleInApp(context, bundle, action);
        }
    }

    private void handlePush(Context context, Bundle bundle, String action) {
        // Only CLICKED and DISPLAYED map to a PushEvent; any other push action is dropped without
        // logging.
        if (action.equals("com.ad4screen.sdk.intent.action.CLICKED")) {
            mNotificationReceiver.handlePush(context, bundle, PushEvent.PUSH_CLICKED);
        } else if (action.equals("com.ad4screen.sdk.intent.action.DISPLAYED")) {
            mNotificationReceiver.handlePush(context, bundle, PushEvent.PUSH_DISPLAYED);
        }
    }

    private void handleInApp(Context context, Bundle bundle, String action) {
        if (action.equals("com.ad4screen.sdk.intent.action.CLICKED")) {
            String clickAction = bundle.getString("MessageAction");

            // Comparing from the literal side means a missing MessageAction value (null) falls
            // into the warning branch instead of throwing.
            if ("FavoriteRecentPodcast".equals(clickAction))
            {
                mInAppReceiver.handleFavoriteRecentPodcast(context);
            } else {
                AppLog.Logger logger = AppLog.LOGGER;
                logger.setTag(TAG);
                logger.warning("No action handling specified for click action [%s]", clickAction);
            }
        }
    }
}
