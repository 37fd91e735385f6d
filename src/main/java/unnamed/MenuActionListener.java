/*
 * Receives menu item selections for a SelectableItem, and state changes reported with its
 * CollapsibleView.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuActionListener {
    void onMenuItemSelected(SelectableItem selectableItem, MenuItem menuItem);

    void onStateChanged(SelectableItem selectableItem, CollapsibleView collapsibleView);
}
