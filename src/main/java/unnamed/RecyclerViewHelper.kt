package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.skydoves.androidveil.VeilRecyclerFrameView

/**
 * Set-up of a module's veiled list.
 */
object RecyclerViewHelper {

    /**
     * Gives the list its adapter and layout manager. (The last flag, which TagShortListFragment sets
     * for its linear lists, changes nothing here.)
     */
    @JvmStatic
    fun setupRecyclerView(
        view: VeilRecyclerFrameView,
        adapter: RecyclerView.Adapter<*>,
        layoutManager: RecyclerView.LayoutManager,
        horizontal: Boolean
    ) {
        view.setAdapter(adapter, layoutManager)
    }
}
