/*
 * Shows each media-session queue item as one carousel page holding a logo. onCreateViewHolder
 * inflates full_screen_player_carousel_item into an ItemViewHolder, whose playableLogo ButterKnife
 * fills. onBindViewHolder takes the MediaDescriptionCompat at that position, hands its Uri to the
 * image request chain aimed at playableLogo, and tags the row with the description. The row count
 * is the size of queueItems.
 */
package de.calteto.android.appbase.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.calteto.android.appbase.R;

import java.util.ArrayList;
import java.util.List;

import k.d.a.c;
import k.d.a.g_2;

import v.a.a;

public class FullScreenCarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = FullScreenCarouselAdapter.class.getSimpleName();

    /**
     * Starts empty and nothing in this class fills it, so callers must fill or replace it and
     * notify the adapter; until then no rows appear.
     */
    public List<MediaSessionCompat.QueueItem> queueItems;

    public Context context;

    public FullScreenCarouselAdapter(Context context) {
        this.queueItems = new ArrayList<>();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.full_screen_player_carousel_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        // Reads the list by adapter position, so queueItems must change only together with a
        // notify call, or get may throw IndexOutOfBoundsException.
        MediaDescriptionCompat description = queueItems.get(position).getDescription();
        Uri uri = description.f;

        a.a(TAG).k("Using logoUri [%s] for Media [%s]", uri, description.a);

        // default station logo as placeholder and as error image
        ((g_2) ((g_2) c.e(context)
                .n(uri)
                .w(R.drawable.default_station_logo_100))
                .m(R.drawable.default_station_logo_100))
                .P(viewHolder.playableLogo);

        // Stores the description on the row view under R.id.mediaDescription, so code that holds
        // only the view can tell which media it shows.
        viewHolder.itemView.setTag(R.id.mediaDescription, description);
    }

    @Override
    public int getItemCount() {
        return queueItems.size();
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.playableLogo)
        public ImageView playableLogo;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
