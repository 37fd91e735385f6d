package unnamed

import android.view.View

/**
 * An activity of its own beside the main one that can host the prime offer screen (PrimeActivity,
 * OnboardingActivity): it names the container of its mini player, if it has one.
 */
interface ActivityHost : PrimeScreenListener {
    fun getMiniPlayerContainer(): View?
}
