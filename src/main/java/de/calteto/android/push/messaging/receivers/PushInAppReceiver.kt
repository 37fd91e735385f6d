/*
 * Turns in-app actions into calls on the push message handler registered for their category,
 * passing navigation data in a Bundle.
 */
package de.calteto.android.push.messaging.receivers

import android.content.Context
import android.os.Bundle
import javax.inject.Inject
import timber.log.Timber
import unnamed.BundleFormatter
import unnamed.PushCategory
import unnamed.PushMessageHandler

/**
 * Forwards in-app message actions to the injected push message handlers
 */
class PushInAppReceiver {
    /**
     * Filled by initInjection; unset until the first handle call.
     */
    @Inject
    lateinit var pushMessagesHandlers: Map<PushCategory, @JvmSuppressWildcards PushMessageHandler>

    private fun initInjection() {
        BundleFormatter.component.inject(this)
    }

    fun handleFavoriteRecentPodcast(context: Context) {
        // Injection runs on each call before the map is read.
        initInjection()

        val handler = pushMessagesHandlers[PushCategory.FAVORITE_RECENT_PODCAST]
        handler!!.handle(context, Bundle())
    }

    fun handleGoToPage(context: Context, target: String, subTarget: String?) {
        Timber.i("handleGoToPage with:  target = [%s], subTarget = [%s]",
                target, subTarget)

        initInjection()

        val bundle = Bundle()
        // Uses the same target and subtarget keys as the in-app extras.
        bundle.putString("target", target)
        bundle.putString("subtarget", subTarget)

        val handler = pushMessagesHandlers[PushCategory.GO_TO_PAGE]
        handler!!.handle(context, bundle)
    }

}
