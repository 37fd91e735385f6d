/*
 * Receives broadcast push and in-app notification intents and routes them by their action and
 * category. When a push notification is clicked or displayed, the intent goes to a
 * PushMessageHandler that findHandler picks from the intent extras. Clicks are also reported to
 * EventTracker and AnalyticsTracker. For an in-app click whose MessageAction is
 * FavoriteRecentPodcast, the most recent episode is loaded and observed through a
 * RecentPodcastObserver. Each onReceive that carries extras fetches the handler map and the recent
 * podcast handler from the app component, and findHandler relies on that map having been set
 * first.
 */
package de.calteto.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import de.calteto.android.domain.models.Episode;

import shared.util.debug.bundle.BundleFormatter;

import java.util.Map;
import java.util.Set;

import radio.core.app.data.injection.AppComponent;
import radio.core.app.domain.data.Resource;
import radio.core.app.domain.model.push.PushCategory;
import radio.core.app.feature.injection.ComponentHolder;
import radio.core.app.feature.push.PushMessageHandler;
import radio.core.app.feature.push.RecentPodcastHandler;
import radio.core.app.feature.push.RecentPodcastObserver;
import radio.core.app.tracking.EventTracker;
import radio.core.app.tracking.analytics.AnalyticsTracker;

import timber.log.Timber;

/**
 * Handler class for broadcasted push messages from ad4screen.
 */
public class PushAppReceiver extends BroadcastReceiver {

    public static final String TAG = PushAppReceiver.class.getSimpleName();

    /**
     * Category-to-handler map that is reassigned from the app component on every onReceive with
     * extras; findHandler reads it, so it is null until the first such receive.
     */
    public Map<PushCategory, PushMessageHandler> handlers;

    public RecentPodcastHandler recentPodcastHandler;

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle extras = intent.getExtras();

        String action = intent.getAction();
        Set<String> categories = intent.getCategories();

        Timber.tag(TAG).d("onReceive() with: context = [%s], action = [%s], categories = [%s]",
                   context, action, categories);

        // An intent without extras is only logged, with no dependency fetch, handler lookup or
        // tracking.
        if (extras != null) {
            //log the message complete for testing/debugging
            Timber.tag(TAG).d("onReceive bundle: [%s]", BundleFormatter.bundleToString(extras));

            // Dependencies are fetched before any branching, so findHandler always sees the map
            // from the current component.
            AppComponent component = (AppComponent) ComponentHolder.INSTANCE.component;
            handlers = component.pushMessageHandlersProvider.get();
            recentPodcastHandler = component.recentPodcastHandlerProvider.get();

            String actionIntent = intent.getAction();

            if (actionIntent != null) {
                // The push category is checked first, so an intent carrying both categories is
                // handled only as a push notification.
                if (intent.hasCategory("com.ad4screen.sdk.intent.category.PUSH_NOTIFICATIONS")) {

                    if (actionIntent.equals("com.ad4screen.sdk.intent.action.CLICKED")) {
                        // someone clicked on the push notification
                        PushMessageHandler messageHandler = findHandler(extras);

                        // findHandler returns null for an unmatched bundle; the click tracking
                        // below still runs in that case.
                        if (messageHandler != null) {
                            messageHandler.onClicked(context, extras);
                        }

                        // we track notification click like the gtm way
                        String content = extras.getString("utm_content");
                        String campaign = extras.getString("utm_campaign");
                        String medium = extras.getString("utm_medium");

                        // Only campaign and medium go to this event, with a fixed screen name;
                        // content is sent only in the analytics bundle.
                        EventTracker.trackEvent("trackPushInteraction", "none", campaign, medium);

                        Bundle bundle = new Bundle();
                        bundle.putString("screen_name", "none");
                        bundle.putString("source", "push");
                        // A missing UTM value is sent as the literal string "null" rather than
                        // left out of the bundle.
                        bundle.putString("medium", medium == null ? "null" : medium);
                        bundle.putString("campaign", campaign == null ? "null" : campaign);
                        bundle.putString("content", content == null ? "null" : content);
                        AnalyticsTracker.logEvent(context, bundle, "push");

                    } else if (actionIntent.equals("com.ad4screen.sdk.intent.action.DISPLAYED")) {

                        // the push notification is displayed
                        PushMessageHandler messageHandler = findHandler(extras);

                        if (messageHandler != null) {
                            messageHandler.onDisplayed(context, extras);
                        }
                    }
                } else if (intent.hasCategory("com.ad4screen.sdk.intent.category.INAPP_NOTIFICATIONS")) {
                    if (actionIntent.equals("com.ad4screen.sdk.intent.action.CLICKED")) {
                        // someone clicked on the inapp notification, check the action
                        String messageAction = extras.getString("MessageAction");

                        // Only FavoriteRecentPodcast is handled; any other or missing
                        // MessageAction is logged as a warning.
                        if ("FavoriteRecentPodcast".equals(messageAction)) {
                            RecentPodcastHandler handler = recentPodcastHandler;
                            LiveData<Resource<Episode>> data = handler.episodeRepository.getMostRecentEpisode();
                            // observeForever needs no lifecycle owner, which a receiver does not
                            // have; the observer is given the handler, the LiveData and the
                            // context.
                            data.observeForever(new RecentPodcastObserver(handler, data, context));
                        } else {
                            Timber.tag(TAG).w("No action handling specified for click action [%s]",
                                messageAction);
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches the extras' category against PushCategory keys ignoring case and takes the first
     * match; a missing category matches nothing, because equalsIgnoreCase(null) returns false, and
     * it then goes to the fallback.
     */
    public final PushMessageHandler findHandler(Bundle extras) {
        PushMessageHandler messageHandler;
        String category = extras.getString("category");

        PushCategory messageCategory = null;

        for (PushCategory cat : PushCategory.values()) {
            if (cat.key.equalsIgnoreCase(category)) {
                messageCategory = cat;
                break;
            }
        }

        if (messageCategory != null) {
            Timber.tag(TAG).i("PushMessageHandler [%s] found for bundle [%s]",
                messageCategory, BundleFormatter.bundleToString
                    (extras));

            // The handler can still be null if the map has no entry for the matched category.
            messageHandler = handlers.get(messageCategory);
        } else {
            // some messages don't have the category property filled.
            // For this situation, we select the CATEGORY_NEW_EPISODE message handler as a fallback
            String episodeName = extras.getString("episodeName");
            String message = extras.getString("utm_campaign");
            // The fallback needs a non-empty episodeName and a utm_campaign that starts with
            // episode_notification; for example, campaign episode_notification_weekly with an
            // episodeName qualifies, but the same campaign without an episodeName does not.
            if (!TextUtils.isEmpty(episodeName)
                    && !TextUtils.isEmpty(message)
                    && message.startsWith("episode_notification")) {
                Timber.tag(TAG).d("PushMessageHandler CATEGORY_NEW_EPISODE selected as fallback"
                    + " for bundle [%s]", BundleFormatter.bundleToString(extras));

                messageHandler = handlers.get(PushCategory.CATEGORY_NEW_EPISODE);
            } else {
                Timber.tag(TAG).w("No PushMessageHandler found for bundle [%s]", BundleFormatter.bundleToString(extras));
                messageHandler = null;
            }
        }
        return messageHandler;
    }
}
