/*
 * Adapter delegate for the placeholder row shown when a search finds nothing. a claims items whose
 * display type is EMPTY, c inflates the search-empty layout into an ItemViewHolder, and b writes
 * the message into that holder, choosing a string by the item's search type and inserting the
 * search term into it.
 */
package de.calteto.android.appbase.adapter.delegates.modules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.calteto.android.appbase.R;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.models.EmptyListItem;
import de.calteto.android.domain.models.UiListItem;

import java.util.List;

import k.g.a.a;

public class EmptyListDelegate<T extends UiListItem> extends a {


    public final Context context;

    public EmptyListDelegate(Context context) {
        this.context = context;
    }

    @Override
    public boolean a(Object items, int position) {
        List<T> list = (List<T>) items;
        // Only the display type is tested; b casts the same item to EmptyListItem, so an EMPTY
        // item of any other class would throw ClassCastException there.
        return list.get(position).getDisplayType() == DisplayType.EMPTY;
    }

    @Override
    public void b(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {

        List<T> list = (List<T>) items;
        ItemViewHolder vh = (ItemViewHolder) holder;

        EmptyListItem emptyListItem = (EmptyListItem) list.get(position);

        // A null search type makes this switch throw NullPointerException. Station and song have
        // one message each; podcast and episode use their _filter string when hasActiveFilter() is
        // true and the plain one otherwise.
        switch (emptyListItem.getSearchType()) {
            case STATION:
                vh.emptyText.setText(
                        context.getString(R.string.search_not_found_station,
                                emptyListItem.getSearchTerm()));
                break;
            case PODCAST:
                if (emptyListItem.hasActiveFilter()) {
                    vh.emptyText.setText(context.getString(R.string.search_not_found_podcast_filter,
                            emptyListItem.getSearchTerm()));
                } else {
                    vh.emptyText.setText(context.getString(R.string.search_not_found_podcast,
                            emptyListItem.getSearchTerm()));
                }
                break;
            case EPISODE:
                if (emptyListItem.hasActiveFilter()) {
                    vh.emptyText.setText(
                            context.getString(R.string.search_not_found_episode_filter,
                                    emptyListItem.getSearchTerm()));
                } else {
                    vh.emptyText.setText(context.getString(R.string.search_not_found_episode,
                            emptyListItem.getSearchTerm()));
                }
                break;
            case SONG:
                vh.emptyText.setText(
                        context.getString(R.string.search_not_found_song,
                                emptyListItem.getSearchTerm()));
                break;
            // Any other search type gets the default message, still formatted with the search
            // term.
            default:
                vh.emptyText.setText(
                        context.getString(R.string.search_not_found_default,
                                emptyListItem.getSearchTerm()));
        }
    }

    @Override
    public RecyclerView.ViewHolder c(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // attachToRoot is false because the RecyclerView attaches item views itself; parent is
        // passed so the layout's root params resolve against it.
        View view = inflater.inflate(R.layout.list_item_search_empty, parent, false);

        return new ItemViewHolder(view);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.empty_item_text)
        public TextView emptyText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
