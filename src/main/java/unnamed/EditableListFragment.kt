package unnamed

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.skydoves.androidveil.VeilRecyclerFrameView

import de.calteto.android.appbase.ui.fragment.EpisodeDownloadsFullListFragment
import de.calteto.android.base.consts.MediaType
import de.calteto.android.base.models.UiListItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Base for list screens whose items can be selected in an edit mode and removed after a
 * confirmation dialog.
 */
abstract class EditableListFragment<T : UiListItem, VH : RecyclerView.ViewHolder, A : BaseListAdapter> :
    ListFragmentBase<T, VH, A>() {
    @JvmField
    var items: List<*>? = null

    val viewModel: FavoriteDisplayConfig by viewModels()

    lateinit var touchHelperCallback: SwipeActionCallback

    lateinit var itemTouchHelper: TouchHelper

    @JvmField
    val menuProvider = FavoritesMenuProvider(this)

    @JvmField
    val emptyScreenRunnable = EmptyScreenRunnable(0, this)

    /**
     * Can this fragment actually go into edit mode?
     */
    open fun supportsEditMode(): Boolean {
        // Downloaded episodes are never editable here, and subclasses may override this.
        return this !is EpisodeDownloadsFullListFragment
    }

    abstract fun handleItemAction(item: UiListItem, position: Int)

    /**
     * Called after the edit mode has been closed
     */
    abstract fun onEditModeClosed()

    /**
     * Removes the given items from the data source
     */
    abstract fun removeItems(toRemove: List<*>)

    /**
     * Shows the removal confirmation while the view exists.
     */
    open fun onSelectionChanged(selection: List<*>) {
        if (view != null) {
            // Skipped once the view is gone, because the dialog needs an attached fragment.
            ConfirmDialogs.show(dialogHost, MediaType.EPISODE, ConfirmCallback(8, this))
        }
    }

    fun updateToolbarTitle() {
        val editCount = viewModel.selection.size
        AppLog.logger.debug("updateToolbarInEditMode called with editCount = [%d]", editCount)
        updateDeleteMenuItem(editCount)
        // With nothing selected the toolbar falls back to a plain title instead of a count.
        val title = if (editCount == 0) {
            getString(2132017419)
        } else {
            resources.getQuantityString(2131886095, editCount, editCount)
        }
        setToolbarTitle(title)
        observeSelection()
    }

    fun observeSelection() {
        lifecycleScope.launch(block = SelectionStateJob(this, null, 1))
    }

    /**
     * Completely close the edit mode
     */
    fun closeEditMode() {
        AppLog.logger.debug("closeEditMode called")
        // The flag and selection must be cleared before the adapter redraws, or rows would still
        // render as selected.
        viewModel.editMode = false
        viewModel.selection.clear()
        // Drops any drag that had not been committed, so it is not applied after edit mode ends.
        touchHelperCallback.hasPendingMove = false
        adapter.notifyDataSetChanged()
        observeSelection()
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
        submitItems(listOf(item))
        onSelectionChanged(listOf(item))
    }

    fun removeSelectedItems() {
        // The count is read before removal, so the list view is restored only when it was already
        // empty.
        if (adapter.itemCount == 0) {
            showListView()
        }
        // A copy is passed because the removal list is cleared right after.
        removeItems(viewModel.removalList.toList())
        viewModel.removalList.clear()
        adapter.notifyDataSetChanged()
    }

    open fun submitItems(items: List<*>) {
        itemPresenter.showItems(items, false)
    }

    fun showListView() {
        // Cancels a pending delayed empty screen so it cannot cover the list that is shown next.
        if (view != null) {
            val view = this.view
            if (view!!.handler != null) {
                view.handler.removeCallbacksAndMessages(null)
            }
        }
        val fragmentManager = childFragmentManager
        val actionView = fragmentManager.G("action_module")
        // The action module is removed only while a view exists and the module is not already on
        // its way out.
        if (view != null && actionView != null && !actionView.isRemoving) {
            val fragmentTransaction = BackStackRecord(fragmentManager)
            fragmentTransaction.h(actionView)
            fragmentTransaction.e()
        }
        if (view != null) {
            ViewUtils.setVisibility(binding.emptyContainer as FrameLayout, View.GONE)
            ViewUtils.setVisibility(binding.veilList as VeilRecyclerFrameView, View.VISIBLE)
        }
    }

    final override fun showEmptyScreen() {
        AppLog.logger.debug("showEmptyScreen")

        // Pending child transactions run first so the lookup below sees the current fragments.
        childFragmentManager.B(true)
        childFragmentManager.I()
        // The empty screen is scheduled only when no action module is present.
        if (childFragmentManager.G("action_module") == null) {
            // The empty screen is added with a short delay
            view?.postDelayed(emptyScreenRunnable, 300L)
        }
    }

    abstract val dataSource: Flow<*>
    abstract val adapterSource: AdapterSource
    abstract val emptyMessageRes: Int

    final override fun onResumeContent() {
        super.onResumeContent()

        loadData()
        showListView()
    }

    final override fun onDestroyView() {
        // Drops the delayed empty-screen callback so it cannot run after the view is destroyed.
        if (view != null) {
            val handler = view!!.handler
            if (handler != null) {
                handler.removeCallbacksAndMessages(null)
            }
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        touchHelperCallback =
            SwipeActionCallback(requireContext(), this, supportsEditMode())
        itemTouchHelper = TouchHelper(touchHelperCallback)
        itemTouchHelper.attachToRecyclerView((binding.veilList as VeilRecyclerFrameView).recyclerView)
        (binding.veilList as VeilRecyclerFrameView).recyclerView.itemAnimator
            .apply {
                // Zero durations make row changes appear without animation.
                this?.e = 0L
                this?.f = 0L
            }
        // The menu is tied to the view lifecycle and is active only while resumed.
        activity?.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Bound to the view lifecycle, so the job is cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch(block = ViewCreatedJob(this, null, 18))
    }

    fun updateDeleteMenuItem(selectionCount: Int) {
        val toolbar = findToolbar()
        val menuItem: MenuItem? = toolbar.menu.findItem(R.id.remove)
        menuItem?.isVisible = selectionCount > 0
        menuItem?.isEnabled = selectionCount > 0
    }
}
