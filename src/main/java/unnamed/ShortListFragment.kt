package unnamed

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout

import de.calteto.android.base.models.UiListItem

/**
 * Display a [RecyclerView] list of items with the help of the generic adapter [A] that inherits from
 * [BaseListAdapter]. This fragment is meant be used for displaying media shortly or to
 * provide a change to view all items from within this fragment. See [showAll].
 * It uses [RecyclerConfig] for the configuration of the recycler.
 *
 * Deriving classes must implement the methods [getRecyclerConfig], [createAdapter] to create and return an
 * adapter and [loadAllItems] to load and display all items.
 *
 *
 * @param T The type of items that are displayed in the list
 * @param VH the type of [RecyclerView.ViewHolder]
 * @param A the type of [BaseListAdapter] that is used
 */
abstract class ShortListFragment<T : UiListItem, VH : RecyclerView.ViewHolder, A : BaseListAdapter> :
    BaseFragment3(), ClickHandler, ComposeViewBinder {

    lateinit var adapter: A

    var binding: FragmentBinding? = null

    var title: String? = null

    var subtitle: String? = null

    /**
     * The toolbar state and the loading flag are held by delegates, so the fragment itself keeps
     * no copy of either.
     */
    val toolbarDelegate = TaggedHolder(23, false)
    val showLoadingProperties = ShowLoadingDelegate(22, false)

    private var showLoading: Boolean by showLoadingProperties

    final override fun getBinder(): ComposeState? = toolbarDelegate.binder

    // region Abstract
    abstract fun getRecyclerConfig(): RecyclerConfig<Int, Int, Boolean>

    /**
     * Subclasses should return an adapter of the appropriate type [A].
     */
    abstract fun createAdapter(): A

    /**
     * Callback to load the items and display them. Will be called by [showAll]
     */
    abstract fun loadAllItems()
    // endregion

    // region App Implementation
    final override fun bind(
        composeView: ComposeView?,
        binderable: Lifecycle,
        action: Clickable?,
        subscribe: Int?,
        unSubscribe: Int?
    ) {
        toolbarDelegate.bind(
            composeView,
            binderable,
            action,
            subscribe,
            unSubscribe
        )
    }


    /**
     * Only a saved state restores the flag; a missing key reads as true, so the list starts in the
     * loading state.
     */
    override fun restoreLoadingState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            showLoading = savedInstanceState.getBoolean(BUNDLE_KEY_SHOW_LOADING, true)
        }
    }

    fun clearTitle() {
        toolbarDelegate.clear(null)
    }

    open suspend fun submitItems(items: PagingData<UiListItem>) {
        adapter.submitData(items)
    }

    /**
     * Shows the veil (the placeholder items) over the list while the module loads.
     */
    open fun showVeil() {
        setLoading(true)
        binding!!.veilRecycler.veil()
    }

    /**
     * Does nothing once the view has been destroyed; after that the binding is null and would
     * throw below.
     */
    open fun hideVeil() {
        val view = view ?: return

        setLoading(false)
        // Lifts the veil: the list comes to the front, the placeholder items go.
        binding!!.veilRecycler.unVeil()
        // Passing null keeps the current title, or sets the app name when none has been set yet.
        updateTitle(null)

        // Fade in the view
        if (view.context != null) {
            val duration = view.context.resources.getInteger(R.integer.default_anim_duration)
            // The view fades from half opacity to full over the default animation duration.
            val animator = ValueAnimator.ofFloat(0.5f, 1f)
            animator.addUpdateListener(ViewAnimationListener(3, view))
            animator.duration = duration.toLong()
            animator.start()
        }
    }

    /**
     * Switches the fragment out of the short mode and lets the subclass load the full item set.
     */
    fun showAll() {
        Log2.logger.debug("showAll called on [%s]", javaClass.simpleName)
        setShowingAll(false)
        loadAllItems()
    }

    override fun onShowFlagChanged(showAll: Boolean) {}

    /**
     * The app name acts as a placeholder. A non-empty title replaces it; an empty one returns
     * early without touching the toolbar. Any other existing title is never changed here and is
     * only pushed to the toolbar again.
     */
    fun updateTitle(title: String?) {
        Log2.logger.debug("updateTitle with update = {%s}, current = {%s}", title, this.title)

        // No title yet set, use the given one or the default one
        if (this.title.isNullOrEmpty()) {
            this.title = if (title.isNullOrEmpty()) getString(R.string.app_name) else title
        } else if (this.title == getString(R.string.app_name)) {
            /*
             * The default title is only replaced by a non-empty title.
             */
            if (!title.isNullOrEmpty()) {
                this.title = title
            } else {
                return
            }
        }

        toolbarDelegate.set(this.title)
    }
    // endregion

    // region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBinding.inflate(inflater, container)

        val layoutParams = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Forces full width after construction so the root fills a FlexboxLayout parent.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        binding!!.root.layoutParams =  layoutParams

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so destroyed views are not kept alive; every use of binding!! after
        // this point would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindToolbar(
            binding!!.composeView,
            viewLifecycleOwner.lifecycle,
            Clickable(::showAll)
        )

        binding!!.headerText.setOnClickListener(ClickHandlerListener(13, this))

        // The adapter must exist before the recycler setup and the flow collectors below, which
        // use it.
        adapter = createAdapter()
        binding!!.veilRecycler.apply {
            setNestedScrollingEnabled(false)
        }

        val config = getRecyclerConfig()
        // RecyclerConfig packs the span count, the spacing and the include-edge flag in that
        // order, while setup takes spacing first.
        val spanCount = config.first.toInt()
        val spacing = config.second.toInt()
        val includeEdge = config.third
        binding!!.veilRecycler.setup(
            spacing, spanCount, includeEdge
        )

        MeasurementApi.initRecyclerView(binding!!.veilRecycler, adapter, "ItemShortListFragment:initRecyclerView")

        // Data from the adapter's flow is resubmitted for as long as the collection started here
        // keeps running.
        ViewUtils.collect(this, adapter.dataFlow) {
            submitItems(it)
        }

        ViewUtils.collect(this, playerViewModel.stateFlow) {
        }
    }
    // endregion

    companion object {
        private const val BUNDLE_KEY_SHOW_LOADING = "BUNDLE_KEY_SHOW_LOADING"
    }
}
