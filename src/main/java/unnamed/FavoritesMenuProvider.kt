package unnamed

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider

/**
 * The toolbar menu of an editable list (EditableListFragment): "edit" opens the edit mode (and
 * closes it again), "remove" removes the rows selected in it; it shows only while some are.
 */
class FavoritesMenuProvider(private val fragment: EditableListFragment<*, *, *>) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_editable_list, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        menu.findItem(R.id.edit)?.isVisible = fragment.supportsEditMode()
        val selected = fragment.viewModel.editMode && fragment.viewModel.selection.isNotEmpty()
        menu.findItem(R.id.remove)?.isVisible = selected
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.edit -> if (fragment.viewModel.editMode) fragment.closeEditMode() else fragment.openEditMode()
            R.id.remove -> fragment.removeSelection()
            else -> return false
        }
        return true
    }
}
