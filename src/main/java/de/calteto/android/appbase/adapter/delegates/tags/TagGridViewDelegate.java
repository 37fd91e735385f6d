/*
 * Renders Tag items of four station and podcast kinds as grid cells showing a name and an optional
 * remote icon. The adapter asks isForViewType which delegate owns a position, calls
 * onCreateViewHolder to inflate list_item_tag_grid into a TagItemViewHolder whose fields
 * ButterKnife fills, and then onBindViewHolder to write one Tag into that reused holder.
 */
package de.calteto.android.appbase.adapter.delegates.tags;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.calteto.android.appbase.R;
import de.calteto.android.domain.consts.TagType;
import de.calteto.android.domain.models.Tag;

import java.util.List;

import com.bumptech.glide.Glide;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

public class TagGridViewDelegate
        extends AdapterDelegate<List<Tag>>
{

    @Override
    public boolean isForViewType(@NonNull List<Tag> items, int position)
    {
        // Any other type, including a null type, gives false, leaving the position to another
        // delegate such as the short list one for language and country tags.
        TagType type = items.get(position).getType();
        return type == TagType.STATION_TOPIC
                || type == TagType.STATION_CITY
                || type == TagType.STATION_GENRE
                || type == TagType.PODCAST_CATEGORY;
    }

    @Override
    public void onBindViewHolder(@NonNull List<Tag> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads)
    {
        Tag item = items.get(position);
        TagItemViewHolder itemHolder = (TagItemViewHolder) holder;

        // Every cell gets the same listener instance; setTag attaches the bound Tag to the cell
        // view, and that view is what tells clicks on different cells apart.
        itemHolder.itemView.setOnClickListener(TagGridClickListener.INSTANCE);
        itemHolder.itemView.setTag(item);
        itemHolder.title.setText(item.getName());

        // Both branches set visibility because holders are reused: a cell that hid its icon for an
        // empty URL must show it again when rebound to a tag that has one.
        if (TextUtils.isEmpty(item.getIconUrl()))
        {
            itemHolder.icon.setVisibility(View.GONE);
        }
        else
        {
            itemHolder.icon.setVisibility(View.VISIBLE);
            // Glide loads the image asynchronously, tied to the icon view's context.
            Glide.with(itemHolder.icon.getContext())
                    .load(item.getIconUrl())
                    .into(itemHolder.icon);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tag_grid, parent, false);
        return new TagItemViewHolder(view);
    }

    public static final class TagItemViewHolder
            extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tag_name)
        public TextView title;

        @BindView(R.id.tag_icon)
        public ImageView icon;

        public TagItemViewHolder(@NonNull View itemView)
        {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
