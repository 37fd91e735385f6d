/*
 * Binds Song items of a UI item list to rows with a title, an artist line and a store button. a
 * accepts any Song regardless of display type, c inflates the song row, and b fills the texts and
 * builds one search query that feeds both the row tag and the store button's click listener.
 */
package de.calteto.android.appbase.adapter.delegates.modules;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.calteto.android.appbase.R;
import de.calteto.android.domain.models.Song;
import de.calteto.android.domain.models.UiListItem;

import java.util.List;

import app.core.ui.common.adapter.delegate.base.SongItemClickListener;
import app.core.ui.common.adapter.delegate.base.PlayStoreClickListener;

public class SongListDelegate extends k.g.a.a<List<UiListItem>> {

    public final Context context;

    public SongListDelegate(Context context) {

        this.context = context;
    }

    @Override
    public boolean a(List<UiListItem> items, int position) {
        return items.get(position) instanceof Song;
    }

    @Override
    public RecyclerView.ViewHolder c(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.list_item_song, parent, false);
        return new SongViewHolder(v);
    }

    @Override
    public void b(List<UiListItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        // %20 joins title and artist in the query handed to PlayStoreClickListener; for the row
        // tag it is turned back into a space.
        final String artistSeparator = "%20";
        // The cast comes before the Song check, so a holder of another type throws even when the
        // item is not a Song.
        SongViewHolder songViewHolder = (SongViewHolder) holder;
        if (items.get(position) instanceof Song) {
            Song song = (Song) items.get(position);

            songViewHolder.itemView.setOnClickListener(SongItemClickListener.INSTANCE);
            // Example: title Yesterday and artist The Beatles give the query Yesterday%20The
            // Beatles and the row tag Yesterday The Beatles; a missing title leaves the title view
            // GONE and the query starting with the separator.
            String query = "";
            if(TextUtils.isEmpty(song.getTitle())) {
                songViewHolder.songTitle.setVisibility(View.GONE);
            } else {
                query += song.getTitle();
                songViewHolder.songTitle.setText(song.getTitle());
                songViewHolder.songTitle.setVisibility(View.VISIBLE);
            }
            if(TextUtils.isEmpty(song.getArtist())) {
                songViewHolder.songArtist.setVisibility(View.GONE);
            } else {
                query = query + artistSeparator + song.getArtist();
                songViewHolder.songArtist.setText(song.getArtist());
                songViewHolder.songArtist.setVisibility(View.VISIBLE);
            }
            //sometimes there is no info about artist and/title and there is only raw information
            if(TextUtils.isEmpty(song.getArtist()) && TextUtils.isEmpty(song.getTitle())) {
                query = song.getRawInfo();
                songViewHolder.songArtist.setText(song.getRawInfo());
                songViewHolder.songArtist.setVisibility(View.VISIBLE);
            }
            // Only the raw-info fallback can leave query null, so the tag is skipped in that case;
            // the store listener is still created with the query as it is.
            if(query != null) songViewHolder.itemView.setTag(query.replace(artistSeparator, " "));
            songViewHolder.playstoreBtn.setOnClickListener(new PlayStoreClickListener(this, query));
        }
    }

    public static class SongViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.songTitle) public TextView songTitle;
        @BindView(R.id.songArtist) public TextView songArtist;
        @BindView(R.id.playStoreButton) public ImageView playstoreBtn;

        public SongViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
