/*
 * Shows a bottom sheet for one podcast, offering five menu actions and, once its view exists,
 * observing the full podcast for the parent id in its arguments. onAttach has to run before
 * onViewCreated, because it sets the view model that onViewCreated reads. The observer is
 * registered with the view lifecycle owner, so it is tied to the sheet's view rather than the
 * fragment.
 */
package unnamed

import android.os.Bundle
import android.view.View
import de.calteto.android.appbase.ui.views.sheets.IconBottomSheetListItem
import de.calteto.android.base.consts.PlayableIdentifier
import de.calteto.android.base.consts.PlayableType
import de.calteto.android.base.models.Podcast

class PodcastBottomSheet : EpisodeBottomSheet() {
    @JvmField
    var podcast: Podcast? = null
    /**
     * Set in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var playableSingleViewModel: PlayableSingleViewModel
    override val playableType: PlayableType
        get() = PlayableType.PODCAST

    /**
     * Items appear in this order: download, share, subscribe, episodes, favorite. Each click
     * handler gets this sheet and the byte from 0 to 4 that matches its position.
     */
    override fun createMenuItems(): List<IconBottomSheetListItem> {
        return listOf(
            IconBottomSheetListItem(
                SheetAction.DOWNLOAD,
                getString(R.string.title_download_show),
                R.drawable.ic_download,
                SheetItemClick(this, 0.toByte())
            ),
            IconBottomSheetListItem(
                SheetAction.SHARE,
                getString(R.string.title_share),
                R.drawable.ic_share,
                SheetItemClick(this, 1.toByte())
            ),
            IconBottomSheetListItem(
                SheetAction.BOOKMARK,
                getString(R.string.title_subscribe_show),
                R.drawable.ic_bookmark_border,
                SheetItemClick(this, 2.toByte())
            ),
            IconBottomSheetListItem(
                SheetAction.EPISODE,
                getString(R.string.title_show_episodes),
                R.drawable.ic_episodes,
                SheetItemClick(this, 3.toByte())
            ),
            IconBottomSheetListItem(
                SheetAction.FAVORITE,
                getString(R.string.title_add_favorite),
                R.drawable.ic_favorite_vector_border,
                SheetItemClick(this, 4.toByte())
            )
        )
    }

    override fun onAttach(context: SheetComponent) {
        // The podcast list model may be null, while the single-playable model is cast to a
        // non-null type and fails if its provider returns null.
        podcastsViewModel = context.podcastsViewModelProvider.get() as PodcastListViewModel?
        playableSingleViewModel = context.playableSingleViewModelProvider.get() as PlayableSingleViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lookup key pairs the parent id from the arguments with the PODCAST type.
        val id = PlayableIdentifier(requireArgs().parentId, PlayableType.PODCAST)
        if (getView() != null) {
            val viewModel = playableSingleViewModel
            val liveData = viewModel.getFullPodcastById(id)
            val viewLifecycleOwner = getViewLifecycleOwner()
            val callback = SheetCallback(19.toByte(), this)
            val observer = LoggingObserver("observe getFullPodcastById", callback, true, liveData, viewLifecycleOwner)
            liveData.addObserver(viewLifecycleOwner, ObserverBridge(observer, 13.toByte()))
        }
    }
}
