/*
 * Supplies checkable filter chip rows for SearchFilterItem entries. c inflates
 * view_searchfilter_listitem into a SheetRowViewHolder. b sets the chip's text and checked state
 * from the item and wires a click that reports the flipped state to the ScreenDataListener.
 */
package de.calteto.android.appbase.adapter.delegates.bottomsheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.chip.Chip;

import de.calteto.android.appbase.R;

import java.util.List;

import k.g.a.a;

import app.core.ui.base.adapter.delegates.sheet.SearchFilterItem;
import app.core.ui.base.search.filter.ScreenDataListener;

public class SearchFilterItemDelegate extends a {

    public final ScreenDataListener filter;

    public SearchFilterItemDelegate(ScreenDataListener filter) {
        this.filter = filter;
    }

    @Override
    public boolean a(Object items, int position) {
        // Any non-null entry is accepted, so b's cast to SearchFilterItem throws if the list holds
        // other types.
        return ((List) items).get(position) != null;
    }

    @Override
    public void b(Object items,
                  int position,
                  RecyclerView.ViewHolder holder,
                  List payloads) {
        List delegateItems = (List) items;
        SheetRowViewHolder rowHolder = (SheetRowViewHolder) holder;
        SearchFilterItem item = (SearchFilterItem) delegateItems.get(position);
        rowHolder.chip.setText(item.title);
        rowHolder.chip.setChecked(item.checked);
        // On click, the lambda reads item.checked at that moment and passes its opposite together
        // with the item, e.g. false for a checked filter. The item itself is not changed here.
        rowHolder.chip.setOnClickListener(v -> filter.setFilter(!item.checked, item));
        rowHolder.itemView.setTag(item.tag);
    }

    @Override
    public RecyclerView.ViewHolder c(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_searchfilter_listitem, parent, false);
        return new SheetRowViewHolder(view);
    }

    public static class SheetRowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        public Chip chip;

        public SheetRowViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
