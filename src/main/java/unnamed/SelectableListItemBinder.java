package unnamed;

import android.view.View;

import androidx.recyclerview.widget.DiffUtil;

import de.calteto.android.appbase.ui.views.SilentCheckBox;
import de.calteto.android.base.models.UiListItem;

import java.util.Iterator;
import java.util.List;

/**
 * The base class for binders that display items which can be selected.
 * <p/>
 * {@link #bindSelectable} shows the selection check box and the drag handle,
 * {@link #bindUnselectable} hides them.
 */
public abstract class SelectableListItemBinder extends AbstractSampleQueue {

    public final EditableListFragment selectionListener;
    public final EditableListFragment reorderListener;
    public final RowSelectionClick clickListener;
    public SelectableListItemBinder(
            EditableListFragment selectionListener,
            EditableListFragment reorderListener,
            RowSelectionClick clickListener,
            DiffUtil.ItemCallback<UiListItem> diffCallback) {
        super(diffCallback, 1);
        this.selectionListener = selectionListener;
        this.reorderListener = reorderListener;
        this.clickListener = clickListener;
    }

    /**
     * Binds an item whose selection check box and drag handle are shown, giving
     * the user the possibility to interact with them.
     *
     * @param item            the current item to display
     * @param holder          the item view holder for this particular item
     * @param selectedItems   a list of items, that the user has previously selected to
     *                        check which one should be checked and unchecked
     * @param visibleElements a list of views, that are hidden for this binder
     */
    public final void bindSelectable(UiListItem item,
            StationViewHolder holder,
            List selectedItems,
            List visibleElements) {
        Iterator views = visibleElements.iterator();
        while(views.hasNext()) {
            ViewVisibility.setVisibility((View)views.next(), 8);
        }

        EditableListFragment rl = this.reorderListener;
        if(rl != null) {
            ViewVisibility.setVisibility(holder.reorderHandle(), 0);
            holder.reorderHandle().setOnTouchListener(new DragStartListener(this, holder));
        }

        SilentCheckBox checkBox = holder.checkBox();
        EditableListFragment sl = this.selectionListener;
        if(sl != null) {
            ViewVisibility.setVisibility(checkBox, 0);
            boolean checked;
            search:
            {
                checked = false;
                if (!selectedItems.isEmpty()) {
                    Iterator selected = selectedItems.iterator();
                    do {
                        if(!selected.hasNext()) {
                            break search;
                        }
                    } while(!PayloadUtils.objectsEqual(((UiListItem)selected.next()).getId(), item.getId()));
                    checked = true;
                }
            }
            checkBox.setCheckedSilent(checked);
            checkBox.jumpDrawablesToCurrentState();
            checkBox.setOnCheckedChangeListener(new SelectionChangeListener(this, item));
        }

        // A click on the row toggles its check box (the merged ClickHandler3's kind 3).
        holder.itemView.setOnClickListener(v -> holder.checkBox().toggle());
    }

    /**
     * Sets the basic properties of an item's view holder ({@link StationViewHolder}).
     * <p/>
     * This method will hide the check box as well as the drag handle on the item.
     * <p/>
     * All views in the {@link List} <code>visibleElements</code> will be visible.
     *
     * @param holder          the item view holder for this particular item
     * @param visibleElements a list of all views, that should be visible for this binder
     */
    public final void bindUnselectable(
            StationViewHolder holder,
            List visibleElements) {
        ViewVisibility.setVisibility(holder.checkBox(), 8);
        ViewVisibility.setVisibility(holder.reorderHandle(), 8);
        Iterator views = visibleElements.iterator();
        while (views.hasNext()) {
            ViewVisibility.setVisibility((View)views.next(), 0);
        }

        // A click on the row opens its playable.
        holder.itemView.setOnClickListener(v -> this.clickListener.onRowOpened(holder));
    }
}
