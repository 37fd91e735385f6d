/*
 * Base fragment for a list screen: it inflates FragmentBinding, builds the subclass's adapter and
 * feeds it from collected flows. The binding exists only between onCreateView and onDestroyView,
 * and the methods that read it assert it with !!, so toolbar, title, app bar and list calls must
 * happen while the view exists. onViewCreated creates the adapter, sets up the recycler frame,
 * then calls onHiddenChanged(false) so downloads lists start collecting createFlow(). Hiding the
 * fragment cancels that job, and showing it again starts a new one.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout
import com.skydoves.androidveil.VeilRecyclerFrameView

import de.calteto.android.appbase.ui.fragment.EpisodeDownloadsFullListFragment
import de.calteto.android.base.consts.ListSystemName
import de.calteto.android.base.models.UiListItem

abstract class ItemListFragment<T : UiListItem, VH : androidx.recyclerview.widget.i, A : BaseListAdapter> :
    PlayerFragmentBase(), ComposeBinder {

    lateinit var playableViewModel: FavoriteStationsViewModel
    /**
     * Saved list index read from the arguments; scrollToSavedPosition uses it only when it is
     * positive and inside the adapter's item count.
     */
    var scrollPosition = 0
    lateinit var adapter: BaseListAdapter
    var systemName: ListSystemName? = null

    var viewBinding: FragmentBinding? = null
    /**
     * Job collecting createFlow(); it is replaced each time the fragment is shown and cancelled,
     * but kept, when hidden.
     */
    var loadingJob: LaunchedJob? = null
    val composeDelegate = TaggedHolder(23, false)

    final override fun bind(
        view: ComposeView?,
        lifecycle: ViewLifecycle,
        callbacks: ComposeCallbacks?,
        first: Int?,
        second: Int?
    ) {
        composeDelegate.bind(view, lifecycle, callbacks, first, second)
    }

    override fun readArguments(arguments: Bundle?) {
        super.readArguments(arguments)
        arguments?.let {
            it.getString("BUNDLE_KEY_PLAYABLE_TITLE")
            // The Bundle's class loader is set before the parcelable is read, so ListSystemName
            // can be unmarshalled with the app's classes.
            it.classLoader = ListSystemName::class.java.classLoader
            systemName = BundleUtils.getParcelable(it, "BUNDLE_KEY_SYSTEM_NAME", ListSystemName::class.java) as ListSystemName?
            scrollPosition = it.getInt("BUNDLE_KEY_LIST_SCROLL_POSITION", 0)
        }
    }

    final override fun getAppBar(): View {
        val binding = viewBinding!!
        return (binding.toolbarBinding as ToolbarBinding).appBar as AppBarLayout
    }

    final override fun getTitleView(): TextView {
        val binding = viewBinding!!
        return (binding.toolbarBinding as ToolbarBinding).title as TextView
    }

    final override fun getToolbar(): Toolbar {
        val binding = viewBinding!!
        return (binding.toolbarBinding as ToolbarBinding).toolbar as Toolbar
    }

    /**
     * Hands one item to the adapter; because adapter is lateinit, this must not run before
     * onViewCreated assigns it.
     */
    suspend fun emitItem(item: ContentItem) {
        adapter.submit(item)
    }

    abstract fun createAdapter(): BaseListAdapter

    /**
     * Returning null works only where isDownloadsList() is false; otherwise the !! in
     * onHiddenChanged throws.
     */
    open fun createFlow(): DataFlow? {
        return null
    }

    /**
     * True only for EpisodeDownloadsFullListFragment unless overridden; it decides whether
     * onHiddenChanged starts collecting createFlow.
     */
    open fun isDownloadsList(): Boolean {
        return this is EpisodeDownloadsFullListFragment
    }

    open fun onResumeContentHook() {}

    open fun showList() {
        // Does nothing without a view; otherwise it makes the recycler frame visible (0 is
        // View.VISIBLE) and, when the frame's d flag is set, clears it, shows a in front and hides
        // b.
        if (view != null) {
            val binding = viewBinding!!
            ViewUtils.setVisibility(binding.recyclerFrame as VeilRecyclerFrameView, 0)
            val binding1 = viewBinding!!
            val frame = binding1.recyclerFrame as VeilRecyclerFrameView
            if (frame.d) {
                frame.d = false
                val userView = frame.a
                userView.visibility = View.VISIBLE
                userView.bringToFront()
                val veiledView = frame.b
                veiledView.visibility = View.GONE
            }
        }
    }

    open fun onContentLoaded() {}

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentBinding.inflate(inflater, container)
        return viewBinding!!.root as CoordinatorLayout
    }

    override fun onDestroyView() {
        // Loading stops before super and before binding is cleared, while the view still exists.
        stopLoading()
        super.onDestroyView()
        viewBinding = null
    }

    final override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (hidden) {
            // A hidden fragment with no job does nothing.
            val job = loadingJob
            if (job != null) {
                job.cancel(null)
                return
            }
        } else if (isDownloadsList() && view != null) {
            val flow = createFlow()!!

            // so we start loading each time the view gets visible again
            loadingJob = ViewHelpers.launchCollect(this, flow, FragmentCollector(this, null, 27))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = viewBinding!!
        bind(binding.composeView as ComposeView, viewLifecycleOwner.lifecycle)

        // The adapter is created before the frame setup and before onHiddenChanged(false), because
        // emitItem and scrollToSavedPosition read it.
        adapter = createAdapter()

        val binding1 = viewBinding!!
        with(binding1.recyclerFrame as VeilRecyclerFrameView) {
            recyclerView.itemAnimator = null

            AdsHelper.attachAdapter(this, this@ItemListFragment.adapter, "ItemListFragment:initRecyclerView")

            VeilRecyclerFrameView.b(this, R.layout.view_state_loading_body, readInteger(2131427419), false, 56)
        }

        // start collecting as if the fragment just became visible
        onHiddenChanged(false)

        val binding2 = viewBinding!!
        val frame = binding2.recyclerFrame as VeilRecyclerFrameView
        frame.recyclerView.apply {
            setClipToPadding(false)
        }
        frame.veiledRecyclerView.setClipToPadding(false)
        val recyclerView: View = frame.recyclerView
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(LayoutChangeListener(6, recyclerView))
        val veiledRecyclerView: View = frame.veiledRecyclerView
        veiledRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(LayoutChangeListener(6, veiledRecyclerView))

        // Two collections go through ItemListCollector: the adapter's load states and the player
        // view model's state.
        ViewHelpers.launchCollect(this, adapter.loadStateFlow, ItemListCollector(this, null, 0))

        ViewHelpers.launchCollect(this, playerViewModel.stateFlow, ItemListCollector(this, null, 1))
    }

    fun scrollToSavedPosition() {
        // For example, scrollPosition 5 is passed on only when the adapter holds at least 6 items;
        // 0 is never passed.
        if (scrollPosition > 0 && adapter.itemCount > scrollPosition) {
            val binding = viewBinding!!
            val frame = binding.recyclerFrame as VeilRecyclerFrameView
            frame.recyclerView.h0(scrollPosition)
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {}

    final override fun composeState(): ComposeState {
        return composeDelegate.composeState()
    }
}
