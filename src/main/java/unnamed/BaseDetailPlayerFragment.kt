package unnamed

import android.os.Bundle
import android.view.View

/**
 * Base fragment that looks up its [PlayableFragment] among its child fragments.
 */
abstract class BaseDetailPlayerFragment : BaseFragment() {
    lateinit var detailPlayer: PlayableFragment

    /**
     * Returns the class of the [PlayableFragment] to look up among the child fragments.
     */
    abstract fun getPlayerClass(): Class<*>

    /**
     * Final so subclasses cannot skip the lookup; detailPlayer is only set after this runs, and
     * reading it earlier throws.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val playerClassToFind = getPlayerClass()
        // Throws if no child fragment of the returned class exists yet, and the cast fails if that
        // class is not a PlayableFragment.
        detailPlayer =
            childFragmentManager.fragments
                .filterIsInstance(playerClassToFind)
                .first() as PlayableFragment
    }
}
