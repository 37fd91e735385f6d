package unnamed

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import de.calteto.android.base.models.ReviewTriggerType
import kotlinx.coroutines.launch

/**
 * Asks Google Play for the in-app review dialog. The request stays armed (KEY_APP_REVIEW_REQUEST,
 * true until a review flow was launched) and fires on the trigger the remote config names.
 */
class ReviewPrompter(@JvmField val context: Context, @JvmField val settings: AppSettings) {

    private val reviewManager: ReviewManager by lazy { ReviewManagerFactory.create(context) }

    /** Called by the main activity in onCreate: asks for a review on app start when so configured. */
    fun attach(activity: FragmentActivity) {
        activity.lifecycleScope.launch {
            Log2.logger.debug("maybeRequestReviewAfterAppStart called")
            val type = ReviewTriggerType.from(JsonHelper.getSafeString2(ConfigKey.REVIEW_TRIGGER_TYPE))
            if (type == ReviewTriggerType.APP_START) {
                requestReview(activity)
            }
        }
    }

    fun requestReview(activity: FragmentActivity) {
        val preferences = PreferenceUtils.getPreferences(settings.context)
        if (!preferences.getBoolean("KEY_APP_REVIEW_REQUEST", true)) {
            Log2.logger.debug("requestReview: review flow was launched before, skip")
            return
        }
        reviewManager.requestReviewFlow().addOnCompleteListener { task ->
            // Nothing happens unless the activity is at least started.
            if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                return@addOnCompleteListener
            }
            if (task.isSuccessful) {
                Log2.logger.debug("launchReview success")
                val reviewInfo = task.result ?: return@addOnCompleteListener
                reviewManager.launchReviewFlow(activity, reviewInfo)
                // The request flag is cleared only after the review flow has been launched.
                preferences.edit().putBoolean("KEY_APP_REVIEW_REQUEST", false).apply()
            } else {
                Log2.logger.error(task.exception, "requestReviewFlow error")
            }
        }
    }
}
