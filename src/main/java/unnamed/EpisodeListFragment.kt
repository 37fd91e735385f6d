package unnamed

import android.os.Bundle
import android.view.View

class PagedListFragment : EpisodeListFragment2() {

    companion object

    /**
     * The title is restored from the bundle after the base restore, so a saved title replaces
     * whatever the base set.
     */
    override fun restoreLoadingState(bundle: Bundle?) {
        super.restoreLoadingState(bundle)
        if (bundle != null) {
            this.title = bundle.getString("BUNDLE_KEY_TITLE")
        }
    }

    override fun loadAllItems() {
         val contentView = view
         val args = PlaybackTracking.buildTitleArgs(
            title, null, 6
         )
         PlaybackTracking.setTitleOnView(contentView, R.id.headline_status_title, args, 4)
    }

    override fun getListTitle(): String {
        val stringValue = getString(2132017603)
        return stringValue
    }

    /**
     * The header click goes to showAll, and the title is applied once the view exists.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val clickable = Clickable(::showAll)
        holder.updateModuleHeaderClick(clickable)
        updateTitle(title)
    }

    override fun setupContent() {

        Log2.tree.debug("loadData")

        val playableViewModel = episodesViewModel

        val listPaging = limit

        // Recent episodes are paged with the fragment's limit, and the view model callback
        // receives each loaded batch.
        val loader = playableViewModel.repository.pagedRecentEpisodes(listPaging, playableViewModel::updateRecentsForEpisodes)

        CoroutineUtils2.collect(this, loader, this::handlePagedResource)
    }
}
