/*
 * Adapter for podcast episode lists that maps view type 5 to a playable episode holder. That
 * holder gets the player client, the event bus and the playable action listener. Type 14 and any
 * unknown type get the empty-item layout.
 */
package de.calteto.android.adapter.recyclerview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Bus;

import de.calteto.android.R;
import de.calteto.android.adapter.recyclerview.holders.BaseViewHolder;
import de.calteto.android.adapter.recyclerview.holders.EmptyItemViewHolder;
import de.calteto.android.adapter.recyclerview.holders.PlayableEpisodeItemViewHolder;
import de.calteto.android.sequencer.PlayableActionListener;
import de.calteto.android.service.PlayerClient;

public final class PodcastEpisodeAdapter extends SectionedAdapter {
    private static final String TAG = PodcastEpisodeAdapter.class.getSimpleName();

    public PodcastEpisodeAdapter(Context context, PlayerClient playerClient, Bus bus, PlayableActionListener playableActionListener, OnItemClickListener onClick) {
        super(context, onClick, bus, playerClient);
        // Holders receive the listener when they are created, so it is stored before any view is
        // created; a later setPlayableActionListener reaches only holders created afterwards.
        mPlayableActionListener = playableActionListener;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindView(getItem(position), position);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 5: {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.item_content_single_podcast, parent, false);
                return new PlayableEpisodeItemViewHolder(mPlayerClient, mBus, mPlayableActionListener, v);
            }
            case 14: {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.item_base_empty, parent, false);
                return new EmptyItemViewHolder(v);
            }
            // Unknown types, such as the -1 reported for a null item, still get an empty holder
            // and an error log instead of no holder.
            default: {
                View v = LayoutInflater.from(getContext()).inflate(R.layout.item_base_empty, parent, false);
                Log.e(TAG, "onCreateViewHolder UNKNOWN ITEM TYPE");
                return new EmptyItemViewHolder(v);
            }
        }
    }
}
