package unnamed

import android.widget.CompoundButton
import de.calteto.android.base.models.UiListItem

/**
 * An edit-mode row's select box (SelectableListItemBinder.bindSelectable): tells the list that
 * [item] was selected or deselected.
 */
class SelectionChangeListener(private val binder: SelectableListItemBinder, private val item: UiListItem) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        binder.selectionListener.onItemChecked(item, isChecked)
    }
}
