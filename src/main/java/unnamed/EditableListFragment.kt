package unnamed

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.skydoves.androidveil.VeilRecyclerFrameView

import de.calteto.android.base.models.UiListItem

/**
 * Base for list screens whose items can be selected in an edit mode (the toolbar's edit item,
 * FavoritesMenuProvider) and removed, reordered by their drag handles, or removed one by a swipe.
 */
abstract class EditableListFragment<T : UiListItem, VH : RecyclerView.ViewHolder, A : BaseListAdapter> :
    ListFragmentBase<T, VH, A>() {
    @JvmField
    var items: List<*>? = null

    val viewModel: FavoriteDisplayConfig by viewModels()

    lateinit var touchHelperCallback: SwipeActionCallback

    lateinit var itemTouchHelper: ItemTouchHelper

    @JvmField
    val menuProvider = FavoritesMenuProvider(this)

    /**
     * Can this fragment actually go into edit mode?
     */
    open fun supportsEditMode(): Boolean {
        // Subclasses that can't be edited (the downloaded episodes) override this.
        return true
    }

    /**
     * Called after the edit mode has been closed
     */
    abstract fun onEditModeClosed()

    /**
     * Removes the given items from the data source
     */
    abstract fun removeItems(toRemove: List<*>)

    /**
     * Told of the items about to be removed; subclasses show what was removed.
     */
    open fun onSelectionChanged(selection: List<*>) {
    }

    /**
     * An edit-mode row's select box changed (SelectionChangeListener).
     */
    fun onItemChecked(item: UiListItem, checked: Boolean) {
        viewModel.selection.removeAll { it.isSame(item) }
        if (checked) viewModel.selection.add(item)
        updateToolbarTitle()
    }

    /**
     * A row was dragged to [position] (SwipeActionCallback); lists that keep an order store it.
     */
    open fun moveItem(item: UiListItem, position: Int) {
    }

    /**
     * Opens the edit mode: rows show their select boxes and drag handles.
     */
    fun openEditMode() {
        viewModel.editMode = true
        listAdapter().notifyDataSetChanged()
        updateToolbarTitle()
    }

    /**
     * Removes the rows selected in the edit mode and closes it.
     */
    fun removeSelection() {
        viewModel.removalList.clear()
        viewModel.removalList.addAll(viewModel.selection)
        onSelectionChanged(viewModel.removalList.toList())
        removeSelectedItems()
        closeEditMode()
    }

    fun updateToolbarTitle() {
        val editCount = viewModel.selection.size
        AppLog.tree.debug("updateToolbarInEditMode called with editCount = [%d]", editCount)
        updateDeleteMenuItem(editCount)
        // With nothing selected the toolbar falls back to a plain title instead of a count.
        val title = if (editCount == 0) {
            getString(2132017419)
        } else {
            resources.getQuantityString(2131886095, editCount, editCount)
        }
        setToolbarTitle(title)
    }

    /**
     * Completely close the edit mode
     */
    fun closeEditMode() {
        AppLog.tree.debug("closeEditMode called")
        // The flag and selection must be cleared before the adapter redraws, or rows would still
        // render as selected.
        viewModel.editMode = false
        viewModel.selection.clear()
        // Drops any drag that had not been committed, so it is not applied after edit mode ends.
        touchHelperCallback.hasPendingMove = false
        listAdapter().notifyDataSetChanged()
        onEditModeClosed()
        // Passing zero hides and disables the remove action.
        updateDeleteMenuItem(0)
    }

    /**
     * Marks the given item as the only one to remove and asks for confirmation
     *
     * @param item The Item to start with
     */
    fun startEditWithItem(item: UiListItem) {
        // Only the given item is queued, so items queued earlier are not removed along with it.
        viewModel.removalList.clear()
        viewModel.removalList.add(item)
        onSelectionChanged(listOf(item))
        removeSelectedItems()
    }

    fun removeSelectedItems() {
        // A copy is passed because the removal list is cleared right after.
        removeItems(viewModel.removalList.toList())
        viewModel.removalList.clear()
        listAdapter().notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        touchHelperCallback =
            SwipeActionCallback(requireContext(), this, supportsEditMode())
        itemTouchHelper = ItemTouchHelper(touchHelperCallback)
        itemTouchHelper.attachToRecyclerView((binding!!.recyclerView as VeilRecyclerFrameView).getRecyclerView())
        (binding!!.recyclerView as VeilRecyclerFrameView).getRecyclerView().itemAnimator
            .apply {
                // Zero durations make row changes appear without animation.
                this?.addDuration = 0L
                this?.removeDuration = 0L
            }
        // The menu is tied to the view lifecycle and is active only while resumed.
        activity?.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    fun updateDeleteMenuItem(selectionCount: Int) {
        val toolbar = findToolbar() ?: return
        val menuItem: MenuItem? = toolbar.menu.findItem(R.id.remove)
        menuItem?.isVisible = selectionCount > 0
        menuItem?.isEnabled = selectionCount > 0
    }
}
