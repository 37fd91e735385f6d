package unnamed

import androidx.lifecycle.ViewModel
import de.calteto.android.base.models.UiListItem

/**
 * Edit state of an editable favorites list, kept across configuration changes: whether the list
 * is in edit mode, the rows selected in it and the rows waiting for a confirmed removal.
 */
class FavoriteDisplayConfig : ViewModel() {
    @JvmField
    var editMode: Boolean = false

    @JvmField
    val selection: MutableList<UiListItem> = mutableListOf()

    @JvmField
    val removalList: MutableList<UiListItem> = mutableListOf()
}
