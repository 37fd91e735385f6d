package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.BundleCompat
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.androidveil.VeilRecyclerFrameView
import de.calteto.android.appbase.ui.views.SafeLinearLayoutManager
import de.calteto.android.base.consts.ListSystemName
import de.calteto.android.base.models.UiListItem
import de.calteto.android.tracking.trackables.Screen

/**
 * Base of the full list screens of playables (stations or podcasts by system name, by tag, of a
 * family...): an app bar with the list's title over a paged list. The list's system name and title
 * come from the arguments (BUNDLE_KEY_SYSTEM_NAME, BUNDLE_KEY_TITLE); subclasses make the adapter
 * and submit the pages they load.
 */
abstract class ListFragmentBase<T : UiListItem, VH : RecyclerView.ViewHolder, A : BaseListAdapter> : ToolbarFragment() {

    lateinit var playerViewModel: PlayerViewModel

    lateinit var favoriteStationsViewModel: FavoriteStationsViewModel

    @JvmField
    var playableListViewModel: PlayableListViewModel? = null

    lateinit var accountManager: AccountManager

    lateinit var adsHelper: AdsHelper

    lateinit var systemName: ListSystemName

    @JvmField
    var listTitle: String? = null

    @JvmField
    var binding: ScreenFragmentAppbarBinding? = null

    private var adapter: A? = null

    abstract fun createAdapter(): BaseListAdapter

    /** The screen the list reports to tracking (e.g. Screen.FULL_LIST). */
    open val screen: Screen? get() = null

    fun getPlayableListViewModel(): PlayableListViewModel = playableListViewModel!!

    fun getListTitle(): String? = listTitle

    /** The toolbar's title; the list's own title unless a subclass has a better one. */
    open fun getScreenTitle(): String? = listTitle

    @Suppress("UNCHECKED_CAST")
    fun listAdapter(): A = adapter!!

    override fun getTrackingScreen(): Screen? = screen

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        if (bundle != null) {
            BundleCompat.getParcelable(bundle, "BUNDLE_KEY_SYSTEM_NAME", ListSystemName::class.java)?.let { systemName = it }
            listTitle = bundle.getString("BUNDLE_KEY_TITLE")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ScreenFragmentAppbarBinding.inflate(inflater, container).apply { binding = this }.root

    override fun findAppBarLayout(): View? = binding?.mainContent?.first as View?

    override fun findToolbar(): Toolbar? = binding?.mainContent?.second as Toolbar?

    override fun findTitleView(): TextView? = binding?.mainContent?.third as TextView?

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        @Suppress("UNCHECKED_CAST")
        val listAdapter = createAdapter() as A
        adapter = listAdapter
        (binding!!.recyclerView as VeilRecyclerFrameView).setAdapter(
            listAdapter, SafeLinearLayoutManager(RecyclerView.VERTICAL, javaClass.simpleName)
        )
        setToolbarTitle(getScreenTitle())
    }

    /** Shows a loaded page of the list. */
    suspend fun submitPage(data: PagingData<UiListItem>) {
        adapter?.submitData(data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
    }
}
