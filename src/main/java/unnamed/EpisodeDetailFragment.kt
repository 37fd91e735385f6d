/*
 * Shows an episode's detail screen on top of BaseEpisodeFragment, supplying its view model, screen
 * tracking, the podcast playable type and the bottom-sheet menu. After the base view is created,
 * the episode's HTML description, when present, is rendered into an inflated content block
 * appended to the content holder.
 */
package unnamed

import android.text.Html
import android.text.method.LinkMovementMethod
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.tracking.trackables.Screen

/**
 * The episode's detail (nav_fragment_episode_detail). Its play button, the playing from a queue or
 * on open (autostart) and the ad below the content are the player's and the ads' parts, out of the
 * build (see the README).
 */
class EpisodeDetailFragment : BaseEpisodeFragment() {
    override fun inject(component: AppComponent) {
        // The provider result is cast to EpisodeListViewModel and stored in the viewModel field
        // inherited from the base class.
        viewModel = component.episodeListViewModelProvider.get() as EpisodeListViewModel
    }

    override fun trackScreenView() {
        AnalyticsTracker.trackScreenChange(requireActivity(), Screen.EPISODE_DETAIL)
    }

    override fun playableType(): PlayableType {
        return PlayableType.PODCAST
    }

    /**
     * Each action wraps this fragment with an index, from 0 for download through 3 for
     * go-to-podcast, following the order of the items.
     */
    override fun bottomSheetItems(): List<BottomSheetItem> {
        return listOf<BottomSheetItem>(
            BottomSheetItem(BottomSheetAction.DOWNLOAD, getString(R.string.action_download), R.drawable.ic_episode_download, EpisodeMenuAction(this, 0))
            ,
            BottomSheetItem(BottomSheetAction.SHARE, getString(R.string.description_share), R.drawable.ic_share_variant, EpisodeMenuAction(this, 1))
            ,
            BottomSheetItem(BottomSheetAction.BOOKMARK, getString(R.string.description_bookmark), R.drawable.ic_playlist_add, EpisodeMenuAction(this, 2))
            ,
            BottomSheetItem(BottomSheetAction.GO_TO_PODCAST, getString(R.string.action_go_to_pdp), R.drawable.ic_mic_white, EpisodeMenuAction(this, 3))
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val description = episode.description
        // Null, empty or whitespace-only descriptions add nothing, leaving the content holder as
        // the base class built it.
        if (!description.isNullOrBlank()) {
            val episodeDetailContent = EpisodeDetailContentBinding.inflate(layoutInflater)

            episodeDetailContent.title.text = episode.name
            // LinkMovementMethod makes the links in the HTML respond to taps; without it the link
            // spans render but do nothing when tapped.
            episodeDetailContent.episodeDescription.movementMethod = LinkMovementMethod.getInstance()
            episodeDetailContent.episodeDescription.text = Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT)
            // binding!! throws when the binding is null, and the cast requires contentHolder to be
            // a LinearLayout.
            val container = binding!!.contentHolder as LinearLayout
            container.addView(episodeDetailContent.root)
        }
    }
}
