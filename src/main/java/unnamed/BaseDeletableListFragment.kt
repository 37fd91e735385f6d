package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import de.calteto.android.base.models.Playable

/**
 * Base fragment for lists of [Playable] items. It shows a snackbar that says what a deletion of
 * list items removed.
 */
abstract class BaseDeletableListFragment<T : Playable, VH : RecyclerView.ViewHolder, A : BaseListAdapter> :
    EditableListFragment<T, VH, A>(), PlayableListener {

    /////////////////////////////
    //// Selection and delete
    /////////////////////////////
    override fun onSelectionChanged(selection: List<*>) {
        // ignore when the view is gone
        view ?: return

        AppLog.tree.debug("showDeletionRevertWidget called with: itemIds = %s", selection)
        // Each selection change builds a new snackbar, so the latest selection's message replaces
        // older ones.
        val snackbar = SnackbarFactory.make(
            requireView(),
            getDeletionMessage(selection) ?: "",
            Snackbar.LENGTH_LONG
        )
        snackbar.show()
    }

    abstract fun getDeletionMessage(recentItems: List<*>): String?
}
