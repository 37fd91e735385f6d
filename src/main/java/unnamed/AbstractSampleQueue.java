/*
 * Abstract list adapter that passes a DiffUtil item callback for UiListItem values and an int size
 * straight to BaseListAdapter.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import de.calteto.android.base.models.UiListItem;

public abstract class AbstractSampleQueue extends BaseListAdapter {

    public AbstractSampleQueue(
            DiffUtil.ItemCallback<UiListItem> allocator, int individualAllocationSize) {
        super(allocator, individualAllocationSize);
    }
}
