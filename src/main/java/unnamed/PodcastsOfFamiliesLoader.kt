/*
 * Loads the podcast-of-families list shown by PodcastOfFamiliesFullListFragment. Any variant other
 * than 0 hands a variant-0 loader to repeatOnLifecycle. That loader is then cancelled whenever the
 * fragment drops below STARTED. Variant 0 logs the playable slug and the families, then collects
 * the repository flow with collectLatest. With collectLatest, a new emission cancels the
 * ObserveFragmentContinuation still handling the previous one.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import de.calteto.android.appbase.ui.fragment.PodcastOfFamiliesFullListFragment
import de.calteto.android.base.consts.PlayableIdentifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class PodcastsOfFamiliesLoader(
        val fragment: PodcastOfFamiliesFullListFragment,
        val variant: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0.toByte() -> {
                val viewModel = fragment.getViewModel()
                val playableId: PlayableIdentifier = fragment.playableId
                val slug: String = playableId.slug
                val families: HashSet<String> = fragment.families
                LogMessage.logger.log("getPodcastsOfFamiliesFullList with: playableId = [%s], families = [%s]", slug, families)
                // families.first() throws NoSuchElementException on an empty set; with several
                // families, HashSet iteration order decides which one is queried.
                viewModel.repository.getPodcastsOfFamilies(null, families.first())
                        .collectLatest(ObserveFragmentContinuation(fragment, 4.toByte()))
            }
            else -> {
                // Load again each time the fragment reaches the STARTED state
                val loader = PodcastsOfFamiliesLoader(fragment, 0.toByte())
                fragment.repeatOnLifecycle(Lifecycle.State.STARTED, loader)
            }
        }
    }
}
