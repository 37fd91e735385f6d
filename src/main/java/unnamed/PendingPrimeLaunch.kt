package unnamed

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The prime offer whose billing flow was launched, kept until its purchase comes back so that
 * the purchase can be tracked; the activity is held weakly.
 */
data class PendingPrimeLaunch(val activityRef: WeakReference<Activity>, val offer: SubscriptionOfferModel)
