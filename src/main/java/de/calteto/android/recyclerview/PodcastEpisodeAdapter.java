/*
 * Shows the episodes of one podcast section: each PodcastUrl becomes a PlayableEpisodeItem tagged
 * with the section's id. replaceWith rebuilds the list from scratch, while addStations appends a
 * further page after first dropping a trailing progress spinner. View types 6, 5 and 15 map to
 * episode, spinner and empty holders, and any other type falls back to an empty holder and logs an
 * error.
 */
package de.calteto.android.recyclerview;

import android.content.Context;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Bus;

import de.calteto.android.R;
import de.calteto.android.api.model.PodcastEpisodeSection;
import de.calteto.android.api.model.PodcastUrl;
import de.calteto.android.listeners.PlayableActionListener;
import de.calteto.android.recyclerview.holders.BaseViewHolder;
import de.calteto.android.recyclerview.holders.EmptyItemViewHolder;
import de.calteto.android.recyclerview.holders.PlayableEpisodeItemViewHolder;
import de.calteto.android.recyclerview.holders.ProgressSpinnerViewHolder;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;
import de.calteto.android.recyclerview.items.PlayableEpisodeItem;

public final class PodcastEpisodeAdapter extends SectionedAdapter {

    private static final String TAG =
            PodcastEpisodeAdapter.class.getSimpleName();
    private MediaControllerCompat mMediaController;

    public PodcastEpisodeAdapter(final Context context, Bus bus, PlayableActionListener playableActionListener,
                                 OnItemClickListener onClickListener,
                                 MediaControllerCompat mediaController) {
        super(onClickListener,bus);
        // Set directly on the inherited field because the base constructor does not take it; it
        // must be set before the first holder is created, since holders capture it then.
        mPlayableActionListener = playableActionListener;
        this.mMediaController = mediaController;
    }

    public final void replaceWith(PodcastEpisodeSection podcastEpisodeSection) {
        // The list is cleared and refilled, then redrawn with one notify; a section with no
        // episodes leaves the list empty.
        clear();
        for (PodcastUrl podcastEpisode : podcastEpisodeSection.getPodcastEpisodes()) {
            addItem(new PlayableEpisodeItem(podcastEpisodeSection.getId(), podcastEpisode));
        }
        notifyDataSetChanged();
    }


    public final void addStations(PodcastEpisodeSection podcastEpisodeSection) {

        // Drops a trailing spinner (type 5) without notifying, so the single notify below covers
        // both the removal and the appended episodes.
        if (getItemCount() > 0 && getItem(getItemCount() - 1).getItemType() == 5) {
            removeItem(getItemCount() - 1);
        }

        for (PodcastUrl podcastEpisode : podcastEpisodeSection.getPodcastEpisodes()) {
            addItem(new PlayableEpisodeItem(podcastEpisodeSection.getId(), podcastEpisode));
        }
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindView(getItem(position), position);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;

        switch (viewType) {
            case 6:
                // Episode holders get the bus and action listener, but unlike the base playable
                // holders no click listener.
                viewHolder = new PlayableEpisodeItemViewHolder(mBus,
                                                               mPlayableActionListener,
                                                               LayoutInflater.from(parent.getContext())
                                                                             .inflate(R.layout.list_item_playable_podcast, parent,
                                                                                      false
                                                                             )
                );
                break;
            case 5:
                viewHolder = new ProgressSpinnerViewHolder(LayoutInflater.from(parent.getContext())
                                                                         .inflate(R.layout.list_item_progress_dialog_playable_adapter, parent, false
                                                                         )
                );
                break;

            case 15:
                viewHolder = new EmptyItemViewHolder(LayoutInflater.from(parent.getContext())
                                                                   .inflate(R.layout.list_item_empty, parent, false
                                                                   )
                );
                break;

            default:
                // Unknown types still get an empty placeholder holder, so the RecyclerView always
                // receives a holder, and the error is logged.
                viewHolder = new EmptyItemViewHolder(LayoutInflater.from(parent.getContext())
                                                                   .inflate(R.layout.list_item_empty, parent, false
                                                                   )
                );
                Log.e(TAG, "onCreateViewHolder UNKNOWN ITEM TYPE");
                break;
        }

        return viewHolder;
    }
}
