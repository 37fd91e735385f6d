/*
 * Highlights screen built on the shared list screen. injectMembers pulls its dependencies from the
 * app component, and loadData asks the highlights repository for the list named by the screen's
 * system name and collects that single-resource flow in step with the fragment's lifecycle.
 */
package unnamed

import android.os.Bundle
import android.view.View

import de.calteto.android.base.consts.DisplayType
import de.calteto.android.base.consts.ListSystemName

/**
 * Screen that shows a highlights list as a carousel.
 */
class HighlightsFragment : BaseListFragment() {

    lateinit var highlightsModel: ExternalListViewModel

    /**
     * The error goes to the error handler rather than being thrown here, so this call returns
     * normally.
     */
    override fun showUnsupportedFullListError() {
        ErrorHandler.report(
            DeveloperError("Highlights currently don't have a full list, did you forget to hide the 'all' button?"),
            null
        )
    }

    override fun injectMembers(injector: AppComponent) {
        preferences = injector.preferences.get()
        flags = injector.flags.get()
        seekController = injector.seekController.get()
        gateway = injector.gateway.get()
        playableRepository = injector.viewport.get()
        highlightsModel = injector.prefetcher.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    override fun loadData() {
        Log.tree.debug("loadData called")

        val model = highlightsModel
        // Both casts throw if the screen's name or the model's repository is of another type, so
        // this screen must be set up with a highlights list and repository.
        val name = getListSystemName() as ListSystemName
        Log.tree.debug("getHighlights with: highlightListName = [%s], displayType = [%s]", name, DisplayType.CAROUSEL)
        val repository = model.repository as HighlightsRepository

        CoroutineUtils.collectInLifecycle(
            this, ResourceFlows.singleResourceFlow(RepositoryCallLambda(name, repository, 29.toByte())),
            ContinuationBlock(this, null, 23.toByte())
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
