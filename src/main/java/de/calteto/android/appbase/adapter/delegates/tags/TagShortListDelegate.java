/*
 * Shows language and country tags as a vertical text list with separators between rows.
 * isForViewType claims three tag types, onCreateViewHolder inflates list_item_tag_short_list, and
 * onBindViewHolder fills the reused holder with one Tag's name and decides whether its separator
 * shows.
 */
package de.calteto.android.appbase.adapter.delegates.tags;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.calteto.android.appbase.R;
import de.calteto.android.domain.consts.TagType;
import de.calteto.android.domain.models.Tag;

import java.util.List;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

public class TagShortListDelegate
        extends AdapterDelegate<List<Tag>>
{
    @Override
    public boolean isForViewType(@NonNull List<Tag> items, int position)
    {
        TagType type = items.get(position).getType();
        // Types outside these three, or a null type, return false so another delegate can take the
        // position.
        return type == TagType.STATION_LANGUAGE
                || type == TagType.PODCAST_LANGUAGE
                || type == TagType.STATION_COUNTRY;
    }

    @Override
    public void onBindViewHolder(@NonNull List<Tag> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads)
    {
        Tag item = items.get(position);
        TagItemViewHolder itemHolder = (TagItemViewHolder) holder;

        // One shared listener serves every row; the Tag set as the view tag below is what
        // identifies the clicked row.
        itemHolder.itemView.setOnClickListener(TagClickListener.INSTANCE);
        itemHolder.title.setText(item.getName());
        itemHolder.itemView.setTag(item);
        // The separator is hidden by position in the whole items list, not among short-list tags:
        // with 5 items, position 4 hides it and positions 0 to 3 show it. Both branches set
        // visibility because a recycled holder may still carry GONE from an earlier last-row bind.
        if (position == items.size() - 1)
        {
            itemHolder.separator.setVisibility(View.GONE);
        }
        else
        {
            itemHolder.separator.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tag_short_list, parent, false);
        return new TagItemViewHolder(view);
    }

    public static class TagItemViewHolder
            extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tag_name)
        public TextView title;

        @BindView(R.id.item_separator)
        public View separator;

        public TagItemViewHolder(@NonNull View itemView)
        {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
