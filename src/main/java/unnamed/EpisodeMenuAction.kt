package unnamed

import android.content.Intent
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.consts.PlayableType

/**
 * One of the episode detail's actions, by kind: 0 downloads the episode, 1 shares it, 2 adds it to
 * the playlist or takes it out, 3 opens its podcast's detail.
 */
class EpisodeMenuAction(private val fragment: EpisodeDetailFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val episode = fragment.episode
        when (kind) {
            0 -> fragment.viewModel.startEpisodeDownload(fragment.requireContext(), episode)
            1 -> fragment.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, listOfNotNull(episode.name, episode.streams.firstOrNull()).joinToString("\n")), null))
            2 -> fragment.viewModel.setBookmarkValue(episode.id, !episode.isBookmarked())
            else -> {
                val podcast = episode.parentId ?: return
                DirectionalNavigator.navigate(fragment.view, R.id.nav_fragment_podcast_detail,
                    NavigationArgs.buildPlayerArgs(PlayableIdentifier(podcast, PlayableType.PODCAST), false, true), Direction.UP)
            }
        }
    }
}
