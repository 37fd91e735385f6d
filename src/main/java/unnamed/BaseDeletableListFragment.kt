package unnamed

import androidx.recyclerview.widget.RecyclerView
import de.calteto.android.base.models.Playable

/**
 * Base fragment for lists of [Playable] items. It can show a snackbar
 * to revert a deletion of list items.
 */
abstract class BaseDeletableListFragment<T : Playable, VH : RecyclerView.ViewHolder, A : BaseListAdapter<T, VH>> :
    EditableListFragment<T, VH, A>(), PlayableListener {
    val snackbarCallback = SnackbarCallback(this, 0)

    /////////////////////////////
    //// Selection and delete
    /////////////////////////////
    override fun onSelectionChanged(selection: MutableList<T>) {
        // ignore when the view is gone
        view ?: return

        AppLog.tree.debug("showDeletionRevertWidget called with: itemIds = %s", selection)
        val snackbar: AppSnackbar
        run {
            // Each selection change builds a new snackbar, so the latest selection's message and
            // undo action replace older ones.
            snackbar = SnackbarFactory.newInstance(
                0,
                requireView(),
                getDeletionMessage( selection)
            )
            snackbar.withAction(
                getString(2132018293),
                SnackbarActionListener(
                    4,
                    this
                )
            )
            // The same callback instance is shared by every snackbar this fragment shows.
            snackbar.withCallback(snackbarCallback)
        }
        snackbar.show()
    }

    abstract fun getDeletionMessage( recentItems: MutableList<T>): String?

    /**
     * @inheritDoc
     */
     final override fun reloadItems() {
        // Reloading only restarts selection observation, and subclasses cannot change this.
        observeSelection()
    }
}
