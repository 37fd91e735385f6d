/*
 * Base for list modules shown inside a ModuleContainerFragment. It restores its module settings
 * from the saved bundle and derives the recycler layout and accessibility prefix from displayType.
 * It passes pages to the superclass only while the container has room. Selecting or deselecting a
 * playable updates the favorites view model, shows feedback anchored to the screen content once
 * the view is started, and reports module usage under this fragment's tag. States recorded in
 * playableStates are replayed through the same handlers in onPause and then cleared.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.androidveil.VeilRecyclerFrameView
import de.calteto.android.base.consts.DisplayType
import de.calteto.android.base.consts.DynamicStationListSystemName
import de.calteto.android.base.consts.ListSystemName
import de.calteto.android.base.models.Followable
import de.calteto.android.base.models.ListData
import de.calteto.android.base.models.Playable
import de.calteto.android.base.models.UiListItem
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class BaseListFragment2 <T : Playable, VH : RecyclerView.ViewHolder, A : BaseListAdapter>: ShortListFragment<T, VH, A>(), PlayableListener, ViewCallbacks, FavoritesAware {

    /**
     * Restored from the bundle; when no parcelable was saved, a DynamicStationListSystemName is
     * used instead.
     */
    lateinit var systemName: ListSystemName
    var contentFragment: ModuleContainerFragment? = null
    /**
     * Serves as this module's tag in the container's child fragment manager and as the key passed
     * to hideModule.
     */
    lateinit var moduleKey: String
    lateinit var displayType: DisplayType

    lateinit var viewModel: FavoriteStationsViewModel
    val playableStates = HashMap<Playable, Boolean>()

    var listData: ListData? = null

    override fun restoreLoadingState(savedInstanceState: Bundle?) {
        super.restoreLoadingState(savedInstanceState)
        savedInstanceState?.let {
            systemName = BundleCompat.getParcelable(savedInstanceState, "BUNDLE_KEY_SYSTEM_NAME", ListSystemName::class.java) ?: DynamicStationListSystemName("")

            // getInt yields 0 when the key is absent, so limit becomes 0 rather than null.
            limit = savedInstanceState.getInt("BUNDLE_KEY_LIMIT")
            footerText = savedInstanceState.getString("BUNDLE_KEY_FOOTER_TEXT")
            title = savedInstanceState.getString("BUNDLE_KEY_TITLE")
            // A missing value reads as 0 and picks the first DisplayType entry; a stored int
            // outside the entries' range throws.
            displayType = DisplayType.entries[savedInstanceState.getInt("BUNDLE_KEY_DISPLAY_TYPE")]
            // requireNotNull throws IllegalArgumentException when no module key was saved.
            moduleKey = requireNotNull(savedInstanceState.getString("BUNDLE_KEY_MODULE_KEY"))
        }
    }

    override fun setFavoritesContainer(container: Any?) {
        // A null container clears the link; a non-null one that is not a ModuleContainerFragment
        // makes the cast throw.
        contentFragment = container as ModuleContainerFragment?
    }

    /**
     * The pages of this module's list, at most [limit] items (what loadData shows).
     */
    abstract fun loadItems(): Flow<PagingData<UiListItem>>

    /**
     * The view the feedback of a favorite button is anchored to: the screen's content.
     */
    fun findAnchorView(): View = requireActivity().findViewById<View>(android.R.id.content) ?: requireView()

    /**
     * Hears the feedback's action (open the favorites): the activity.
     */
    val featureListener: EventBus?
        get() = activity as? EventBus

    override fun requestHideModule() {
        super.requestHideModule()
        contentFragment?.hideModule(moduleKey)
    }

    var limit: Int? = null

    var footerText: String? = null

    open fun handleListData(listData: ListData?) {
        Log2.logger.debug("handleListData with: listData = [%s]", listData)
        // The call is ignored while there is no view or no data, so listData keeps its previous
        // value.
        if (view == null || listData == null) return
        this.listData = listData
        updateTitle(listData.title)
    }

    override fun onPlayableSelected(item: Playable, position: Int) {
        return handleSelect(item, position)
    }

    override fun onPlayableDeselected(item: Playable, position: Int) {
        return handleDeselect(item, position)
    }

    final override fun provideRecyclerConfig(): RecyclerConfig<String, Int, Boolean> {
        // Example: CAROUSEL gives the castcarouselitem prefix with item_carousel;
        // CAROUSEL_CENTERED_TITLE also uses item_carousel but takes the castlistitem prefix, or
        // the media prefix on a SearchScreen.
        val carouselMode = displayType == DisplayType.CAROUSEL || displayType == DisplayType.CAROUSEL_CENTERED_TITLE
        return RecyclerConfig(
            if (displayType == DisplayType.CAROUSEL)
                getString(R.string.accessibility_action_prefix_castcarouselitem)
            else
                if (this is SearchScreen)
                    getString(R.string.accessibility_action_prefix_media)
                else
                    getString(R.string.accessibility_action_prefix_castlistitem),
            if (carouselMode) R.layout.item_carousel else R.layout.item_list,
            carouselMode
        )
    }

    override fun onDestroyView() {
        Log2.logger.debug("onDestroyView called")
        (binding!!.veilRecycler as VeilRecyclerFrameView).setAdapter(null)
        super.onDestroyView()
    }

    final override fun onPause() {
        playableStates.entries.forEachIndexed { index, entry ->
            if (entry.value) {
                handleSelect(entry.key, index)
            } else {
                handleDeselect(entry.key, index)
            }
        }
        // Cleared so that the same state changes are not replayed on the next pause.
        playableStates.clear()
        super.onPause()
    }

    final override suspend fun submitItems(page: PagingData<UiListItem>) {
        contentFragment?.let { fragment ->
            val moduleKey = moduleKey
            fragment.updateModuleState(true)

            val hiddenModuleTags = fragment.shownModuleTags
            // Example: with shown tags a, b and c, module d has its fragment removed and its page
            // dropped, while module a submits normally. With no container attached, every page is
            // submitted.
            if (!hiddenModuleTags.contains(moduleKey)) {
                if (hiddenModuleTags.size < 3) {
                    hiddenModuleTags.add(moduleKey)
                    Log2.logger.debug("show module %s -> count %s", moduleKey, hiddenModuleTags.size)
                } else {
                    // Three modules are already shown: remove this module's fragment instead of filling it
                    fragment.childFragmentManager
                        .beginTransaction()
                        .apply {
                            // Throws if the container holds no fragment under this module key.
                            remove(fragment.childFragmentManager.findFragmentByTag(moduleKey)!!)
                        }
                        .commit()
                    return
                }
            }
        }

        super.submitItems(page)
    }

    open fun loadData() {
        if (view != null) {
            // The coroutine is tied to the view lifecycle. viewLifecycleOwner is read only when a
            // view exists, because it throws otherwise.
            viewLifecycleOwner.lifecycleScope.launch(block = ViewScopeBlock(this, null, 13))
        }
    }

    open fun handleSelect(item: Playable, position: Int) {
        trackUsage(item, true)

        reportModuleUsage(
            context,
            ModuleType.fromName(tag!!)
        )
    }

    open fun handleDeselect(item: Playable, position: Int) {
        trackUsage(item, false)

        reportModuleUsage(
            context,
            ModuleType.fromName(tag!!)
        )
    }

    fun trackUsage(item: Playable, newState: Boolean) {
        val actionType = viewModel.updatePlayableState(
            item.identifier, newState, item is Followable && item.isFollowing)

        // The view model is always updated, but feedback appears only while the view is at least
        // STARTED. In that case the activity must implement EventBus.
        if (viewLifecycleOwner.lifecycle.currentState >= Lifecycle.State.STARTED) {
            showFeatureUsage(actionType, item, childFragmentManager, findAnchorView(), featureListener!!)
        }
    }
}
