/*
 * Abstract adapter delegate that inflates the carousel item layout and fills each holder from the
 * Playable at the given position. It sets the title text, stores the Playable as the view tag,
 * attaches the shared click listener and loads the logo from the icon URL. Only the first item
 * gets a left padding, so the carousel starts inset.
 */
package de.calteto.android.appbase.adapter.delegates.modules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.calteto.android.appbase.R;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.UiListItem;

import java.util.List;

import k.g.a.a;

public abstract class CarouselDelegate<T extends UiListItem> extends a {

    public final Context context;
    public final View.OnClickListener clickListener;

    public CarouselDelegate(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public void b(Object items, int position, RecyclerView.ViewHolder holder, List payloads) {
        List<T> list = (List<T>) items;
        CarouselItemViewHolder vh = (CarouselItemViewHolder) holder;
        // The item at this position must be a Playable, or this cast throws ClassCastException.
        Playable playable = (Playable) list.get(position);

        vh.name.setText(playable.getTitle());

        // The Playable is stored on the view so the one shared clickListener can read back which
        // item was clicked.
        vh.itemView.setTag(playable);
        vh.itemView.setOnClickListener(clickListener);

        if (position == 0) {

            int width = context.getResources()
                    .getDimensionPixelOffset(R.dimen.list_module_coursel_margin_horizontal);
            vh.carouselItem.setPadding(width, 0, 0, 0);
        } else {
            // Padding is reset explicitly because a recycled holder that last showed position 0
            // would otherwise keep the left inset.
            vh.carouselItem.setPadding(0, 0, 0, 0);
        }

        k.f.d.q.h_2.u1(context, playable.getIconUrl(), vh.playableLogo);
    }

    @Override
    public RecyclerView.ViewHolder c(ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // attachToRoot is false because the RecyclerView attaches item views itself; parent is
        // passed only so the layout's root params resolve against it.
        View view =
                inflater.inflate(R.layout.carousel_item_playable, parent, false);
        return new CarouselItemViewHolder(view);
    }

    public static class CarouselItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.playableLogo)
        public ImageView playableLogo;

        @BindView(R.id.playableName)
        public TextView name;

        @BindView(R.id.carousel_item)
        public View carouselItem;

        public CarouselItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
