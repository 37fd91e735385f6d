/*
 * Shows loading placeholders as plain list rows. a accepts items whose display type is
 * LOADING_LIST, c inflates the list placeholder layout into an ItemViewHolder, and b calls b() on
 * that holder's shimmer layout. Unlike the carousel variant it needs no Context and treats every
 * position the same.
 */
package de.calteto.android.appbase.adapter.delegates.modules;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;

import de.calteto.android.appbase.R;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.models.UiListItem;

import java.util.List;

public class LoadingListDelegate<T extends UiListItem> extends k.g.a.a<List<UiListItem>> {

    public LoadingListDelegate() {
    }

    @Override
    public boolean a(List<UiListItem> items, int position) {
        // Returns false for a null display type or any other value.
        return items.get(position).getDisplayType() == DisplayType.LOADING_LIST;
    }

    @Override
    public RecyclerView.ViewHolder c(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params come from it.
        View v = inflater.inflate(
                R.layout.list_item_loading_placeholder, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void b(List<UiListItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        ((LoadingListDelegate.ItemViewHolder) holder).listItem.b();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.placeholder_item) public ShimmerFrameLayout listItem;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
