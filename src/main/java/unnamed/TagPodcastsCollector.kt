/*
 * Loads podcasts for the fragment's selected tag into its list. Mode 0 collects the paged flow
 * from the view model directly. Any other mode wraps that collection in repeatOnLifecycle, so it
 * runs only while the fragment is started.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import de.calteto.android.appbase.ui.fragment.tag.PodcastsByTagFullListFragment
import kotlinx.coroutines.flow.collectLatest

internal class TagPodcastsCollector constructor(
    private val fragment: PodcastsByTagFullListFragment,
    private val mode: Byte
) {

    suspend fun collect(value: Unit) {
        when (mode) {
            MODE_COLLECT_PODCASTS -> {
                fragment.getPlayableListViewModel().getPlayablesByTag(
                    tag = fragment.selectedTag.tag,
                    limit = null,
                    refresh = true
                ).collectLatest { fragment.submitPage(it) }
            }
            else -> {
                // Starts a fresh mode-0 collector each time the lifecycle reaches STARTED and
                // cancels it when the lifecycle drops below STARTED.
                fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    TagPodcastsCollector(fragment, MODE_COLLECT_PODCASTS).collect(Unit)
                }
            }
        }
    }

    companion object {
        const val MODE_COLLECT_PODCASTS: Byte = 0
        const val MODE_REPEAT_ON_STARTED: Byte = 1
    }
}
