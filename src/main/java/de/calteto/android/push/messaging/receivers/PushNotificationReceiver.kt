/*
 * Routes incoming pushes to a handler chosen by the push's category and records analytics when a
 * push is clicked. Both public entry points first pass checkReady, which rejects a null context
 * and performs member injection, so the three injected fields can only be read after it returns
 * true. For a normal push, the category is read from the extras and used as a key into the
 * injected handler map. The handler gets a click or display callback, and the push is then passed
 * to campaign tracking. In debug mode, every push also raises a debug notification, and a push
 * with an unresolved category shows a toast.
 */
package de.calteto.android.push.messaging.receivers

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import java.util.Arrays

import javax.inject.Inject

import unnamed.MediaItemTask
import unnamed.PushCategory
import unnamed.PushMessageHandler
import unnamed.AccountManager
import unnamed.BundleFormatter
import unnamed.Log2
import unnamed.AnalyticsTracker

class PushNotificationReceiver {

    /**
     * Keyed by category; findHandler expects an entry for every category it is asked for, which
     * includes NONE for unresolved pushes and REVIEW for silent review pushes.
     */
    @Inject
    lateinit var pushMessagesHandlers: Map<PushCategory, @JvmSuppressWildcards PushMessageHandler>

    @Inject
    lateinit var preferences: AccountManager

    @Inject
    lateinit var notificationController: MediaItemTask

    /**
     * Handles incoming pushes.
     */
    fun handlePush(context: Context?, extras: Bundle, action: PushAction) {
        Log2.logger.debug("handlePush with: action = [%s], bundle = [%s]", action, BundleFormatter.bundleToString(extras))
        // Must come first because injection happens inside checkReady; with a null context the
        // push is dropped without logging beyond the line above.
        if (!checkReady(context)) return

        debugPush(action, extras)

        //extract data
        val category = findCategory(extras, context)
        val pushHandler = findHandler(category)

        //invoke handler
        if (action == PushAction.PUSH_CLICKED) {
            pushHandler.onPushClicked(context, extras)
        } else if (action == PushAction.PUSH_DISPLAYED) {
            pushHandler.onPushDisplayed(context, extras)
        }

        trackPushInteraction(context, category, extras, action)
    }

    /**
     * Handles silent pushes, which are not shown to the user.
     */
    fun handleSilentPush(context: Context?, type: String) {
        Log2.logger.debug("handleSilentPush called with: type = [%s]", type)
        if (!checkReady(context)) return

        // Silent pushes have no extras, so the debug notification shows the formatting of a null
        // bundle.
        debugPush(PushAction.PUSH_DISPLAYED, null)

        // Only "in_app_review" is recognised; any other type is logged as an error and otherwise
        // ignored.
        when (type) {
            "in_app_review" -> {
                val pushHandler = findHandler(PushCategory.REVIEW)
                pushHandler.onSilentPush(context)
            }
            else -> Log2.logger.error("handleSilentPush with unknown type: [%s]", type)
        }
    }

    private fun findCategory(extras: Bundle, context: Context?): PushCategory {
        var category = PushCategory.fromName(extras.getString("category"))

        // A null result is replaced by NONE so that callers always receive a category to look up.
        if (category == null) {
            Log2.logger.warn("No PushCategory found for bundle [%s]", BundleFormatter.bundleToString(extras))

            category = PushCategory.NONE

            if (preferences.isDebugMode) {
                // Posting to the main looper puts the toast on the UI thread, whichever thread
                // handlePush was called on.
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(context, "Unable to handle push payload, opening app in last known state", Toast.LENGTH_LONG).show()
                }
            }
        } else {
            Log2.logger.debug("PushCategory [%s] found for bundle [%s]", category, BundleFormatter.bundleToString(extras))
        }

        return category
    }

    private fun findHandler(atCategory: PushCategory): PushMessageHandler {
        // The !! throws a NullPointerException when no handler is bound for the category.
        return pushMessagesHandlers[atCategory]!!
    }

    private fun checkReady(context: Context?): Boolean {
        if (context == null) {
            return false
        }

        // Runs on every push, so injection is repeated each time; reading a lateinit field before
        // this would throw.
        initInjection()

        return true
    }

    private fun initInjection() {
        BundleFormatter.component.inject(this)
    }

    private fun trackPushInteraction(context: Context?, category: PushCategory, bundle: Bundle, action: PushAction) {
        val content = bundle.getString("utm_content")
        val campaign = bundle.getString("utm_campaign")

        Log2.logger.debug("[%s] called with: %s", "trackPushCampaignInteraction", Arrays.toString(arrayOf<Any?>(category, content, campaign, action)))

        // Example: a click with campaign "spring", category NONE and no utm_content is logged with
        // campaign "spring", term "term_not_set_push" and content "content_not_set_push".
        if (action == PushAction.PUSH_CLICKED) {
            // placeholders are tracked when the campaign data is missing
            val campaignValue = if (campaign.isNullOrBlank()) "campaign_not_set_push" else campaign
            val term = if (category == PushCategory.NONE) "term_not_set_push" else category.value
            val contentValue = if (content.isNullOrBlank()) "content_not_set_push" else content

            val params = Bundle()
            params.putString("source", AnalyticsTracker.sanitize("airship"))
            params.putString("medium", AnalyticsTracker.sanitize("push"))
            params.putString("campaign", AnalyticsTracker.sanitize(campaignValue))
            params.putString("content", AnalyticsTracker.sanitize(contentValue))
            params.putString("term", AnalyticsTracker.sanitize(term))
            AnalyticsTracker.logEvent(context, "campaign_details", params)
        }
    }

    private fun debugPush(action: PushAction?, bundle: Bundle?) {
        // Reads an injected field, so callers must already have passed checkReady.
        if (preferences.isDebugMode) {
            notificationController.showDebugNotification("push [$action] -> ${BundleFormatter.bundleToString(bundle)}")
        }
    }
}
