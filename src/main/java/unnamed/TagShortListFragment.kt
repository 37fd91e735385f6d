/*
 * Fragment showing a short list of tags of one type, which it reads from its arguments along with
 * a limit. onViewCreated picks a linear or grid layout from that type, sets up the recycler and
 * starts observing the view model's tags, then posts initRunnable after two seconds. Successful
 * results are submitted to the adapter, and showAll navigates to the full tag list for the same
 * type.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import de.calteto.android.appbase.ui.views.SafeLinearLayoutManager
import de.calteto.android.base.consts.TagType
import de.calteto.android.base.models.TagWithSubTags

class TagShortListFragment : ComposeBindingFragment() {

    /**
     * Set in injectDependencies; the methods below dereference it with !!, so injection must run
     * before the view is created.
     */
    var viewModel: TagListViewModel? = null
        private set
    private lateinit var tagType: TagType
    private lateinit var adapter: TagListAdapter
    private var title: String? = null
    /**
     * Replaced by readArguments; Bundle.getInt yields 0 when the key is absent.
     */
    private var tagLimit = 9

    /**
     * Posted from onViewCreated with a two second delay.
     */
    private val initRunnable = DelayedAction(11.toByte(), this)

    lateinit var preferenceStore: PreferenceStore2

    lateinit var usageTracker: EventReceiver

    override fun injectDependencies(appComponent: AppComponent) {
        preferenceStore = appComponent.preferenceStoreProvider.get()
        usageTracker = appComponent.appTrackerProvider.get()
        viewModel = appComponent.tagListViewModelProvider.get() as TagListViewModel
    }

    override fun readArguments(bundle: Bundle?) {
        bundle?.let {
            // The int is used as an index into TagType.entries, so it must be a valid ordinal;
            // showAll writes it the same way.
            tagType = TagType.entries[it.getInt("BUNDLE_KEY_TAG_TYPE")]
            tagLimit = it.getInt("BUNDLE_KEY_TAG_LIMIT")
            // A null bundle skips the let and reaches the throw.
            Unit
        } ?: throw IllegalArgumentException("Required value was null.")
    }

    override fun showAll() {
        val bundle = MessageHelpers.newBundleWithString("BUNDLE_KEY_TITLE", title)
        bundle.putInt("BUNDLE_KEY_TAG_TYPE", tagType.ordinal)
        DirectionalNavigator.navigate(
            view,
            R.id.nav_fragment_tags_full,
            bundle,
            Direction.UP
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager: LinearLayoutManager
        val makeHorizontal: Boolean
        if (tagType == TagType.STATION_LANGUAGE ||
            tagType == TagType.PODCAST_LANGUAGE ||
            tagType == TagType.STATION_COUNTRY
        ) {
            // Use linear layout for language and country tags
            makeHorizontal = true
            adapter = TagListAdapter(this, 1.toByte())
            layoutManager = SafeLinearLayoutManager(context, 1, "TagShortListFragment:initRecyclerView")
        } else {
            // Use grid layout for the other tag types
            makeHorizontal = false
            val mode = resources.getInteger(R.integer.grid_shortform_span_count)
            val offset =
                resources.getDimensionPixelSize(R.dimen.margin_16dp)
            val textSize =
                resources.getDimensionPixelSize(R.dimen.margin_16dp)
            @Suppress("MagicNumber")
            val horizontalOffset =
                resources.getDimensionPixelSize(R.dimen.margin_large) - textSize
            binding!!.veilRecycler.setPadding(horizontalOffset, offset, horizontalOffset, offset)
            adapter = TagListAdapter(this, 0.toByte())
            // The span count comes from the grid_shortform_span_count resource.
            layoutManager = GridLayoutManager(context, mode)
        }

        // Disable nested scrolling of the list
        binding!!.veilRecycler.isNestedScrollingEnabled =
            false
        RecyclerViewHelper.setupRecyclerView(
            binding!!.veilRecycler,
            adapter,
            layoutManager,
            makeHorizontal
        )

        // setting the init trigger
        initRunnableTrigger()
        // Runs initRunnable two seconds after view creation, on the view's handler.
        view.postDelayed(initRunnable, 2000L)
    }

    /**
     * Shows the tags of the view model's request in the list once they are loaded.
     */
    private fun initRunnableTrigger() {
        // Bound to viewLifecycleOwner, so updates stop with the view; results other than
        // HighlightSuccess are ignored and the list keeps its contents.
        viewModel!!.tags.observe(viewLifecycleOwner) { result ->
            if (result is HighlightSuccess) {
                @Suppress("UNCHECKED_CAST")
                adapter.submitList(result.data as List<TagWithSubTags>)
            }
        }
    }

    /**
     * Loads this module's tags: its type's short list, at most its limit (the init action,
     * DelayedAction 11).
     */
    fun loadTags() {
        viewModel!!.loadShortList(tagType, tagLimit)
    }

    companion object {
        /** The module fragment with these arguments. (Moved from FragmentFactoryFunction, kind 26.) */
        fun newInstance(bundle: Bundle): TagShortListFragment {
            // The bundle becomes the arguments that readArguments parses, so it should carry the
            // tag type and limit keys.
            val fragment = TagShortListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
