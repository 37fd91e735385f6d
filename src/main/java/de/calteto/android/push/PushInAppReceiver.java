/*
 * Receives push notification broadcasts, chooses a PushMessageHandler for the message and forwards
 * clicks and displays to it, recording analytics for clicks. A broadcast is processed only if it
 * has extras, an action and the push-notifications category. The handler is found in two steps.
 * First, the bundle's "category" value is matched against the PushCategory keys. If nothing
 * matches, the new-episode handler is used when the episode fields are present.
 */
package de.calteto.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Map;

import de.calteto.android.appbase.di.FragmentComponent;
import de.calteto.android.domain.push.model.PushCategory;
import de.calteto.android.push.handler.PushMessageHandler;
import de.calteto.android.push.inject.Injector;
import de.calteto.android.tracking.Analytics;

import common.util.ViewUtils;

import timber.log.Timber;

/**
 * Receiver for push notification intents, dispatching them to the handler of their category
 */
public class PushInAppReceiver extends BroadcastReceiver {

    public static final String logTag = PushInAppReceiver.class.getSimpleName();

    /**
     * Replaced with a fresh map from the injected provider on every onReceive, so between
     * broadcasts it holds the map from the most recent call.
     */
    public Map<PushCategory, PushMessageHandler> handlers;

    @Override
    public void onReceive(Context context, Intent intent) {

        // The cast assumes the injector's component is a FragmentComponent; any other component
        // type throws ClassCastException before anything is logged.
        handlers = ((FragmentComponent) Injector.INSTANCE.component).pushHandlersProvider.get();

        Timber.tag(logTag).i("onReceive() with: context = [%s], intent = [%s]", context, intent);
        final Bundle bundle = intent.getExtras();
        // Broadcasts without extras are dropped silently after the first log line.
        if (bundle != null) {
            Timber.tag(logTag).i("onReceive bundle: [%s]", ViewUtils.bundleToString(bundle));
            final String action = intent.getAction();
            // Rejecting a null action here is what lets the action.equals calls further down run
            // without a null check.
            if (action == null ||
                    !intent.hasCategory("com.ad4screen.sdk.intent.category.PUSH_NOTIFICATIONS")) {
                return;
            }

            PushMessageHandler messageHandler = null;

            // 1st try: search for message handler for the specific category of the bundle
            final String category = bundle.getString("category");
            PushCategory pushCategory = null;
            // Linear scan where the first match wins and case is ignored, so a key "abc" matches
            // "ABC". A missing "category" makes equalsIgnoreCase(null) false for every key, which
            // leads to the fallback.
            for (PushCategory pc : PushCategory.values()) {
                if (pc.key.equalsIgnoreCase(category)) {
                    pushCategory = pc;
                    break;
                }
            }

            if (pushCategory != null) {
                Timber.tag(logTag).d("PushMessageHandler [%s] found for bundle [%s]", pushCategory, ViewUtils.bundleToString(bundle));
                // If the map has no entry for the matched category, this is null and the broadcast
                // is not dispatched.
                messageHandler = handlers.get(pushCategory);

                // 2nd try: check if the bundle contains mandatory fields and select the handler for CATEGORY_NEW_EPISODE
            } else {
                final String episodeName = bundle.getString("episodeName");
                final String campaign = bundle.getString("utm_campaign");

                // A campaign of "episode_notification_7" with a non-empty episodeName selects the
                // fallback. "Episode_notification_7" does not, because startsWith is
                // case-sensitive.
                if (!TextUtils.isEmpty(episodeName)
                        && !TextUtils.isEmpty(campaign)
                        && campaign.startsWith("episode_notification")) {

                    Timber.tag(logTag).i("PushMessageHandler CATEGORY_NEW_EPISODE selected as fallback for bundle [%s]", ViewUtils.bundleToString(bundle));
                    messageHandler = handlers.get(PushCategory.CATEGORY_NEW_EPISODE);

                } else {
                    Timber.tag(logTag).w("No PushMessageHandler found for bundle [%s]", ViewUtils.bundleToString(bundle));
                }
            }

            if (messageHandler != null) {
                // Actions other than CLICKED and DISPLAYED reach this point but are not
                // dispatched.
                if (action.equals("com.ad4screen.sdk.intent.action.CLICKED")) {
                    messageHandler.onClicked(context, bundle);

                    // tracking events for Clicks
                    // values to track: content, campaign and medium
                    final String content = bundle.getString("utm_content");
                    final String campaign = bundle.getString("utm_campaign");
                    final String medium = bundle.getString("utm_medium");

                    // Only campaign and medium reach trackPushInteraction; the content value goes
                    // only into the event bundle below.
                    Analytics.trackPushInteraction("trackPushInteraction", "none", campaign, medium);

                    final Bundle clickBundle = new Bundle();
                    clickBundle.putString("screen_name", "none");
                    clickBundle.putString("source", "push");
                    // Missing UTM values are sent as the literal text "null", so the event always
                    // carries all three keys.
                    clickBundle.putString("content", content != null ? content : "null");
                    clickBundle.putString("campaign", campaign != null ? campaign : "null");
                    clickBundle.putString("medium", medium != null ? medium : "null");
                    clickBundle.putString("term", "com.ad4screen.sdk.intent.action.CLICKED");
                    Analytics.sendEvent(context, clickBundle, "push");

                } else if (action.equals("com.ad4screen.sdk.intent.action.DISPLAYED")) {
                    // Displays are forwarded to the handler but no analytics event is sent for
                    // them.
                    messageHandler.onDisplayed(context, bundle);
                }
            }
        }
    }
}
