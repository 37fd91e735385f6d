/*
 * Binds one song row: title, artist with a play/stop icon, an optional buy button and a favorite
 * toggle. bindView fills these from the SongItem's Song and remembers the position. The favorite
 * control is connected with a BookmarkProvider keyed by the song's stream title. disconnect
 * releases it and drops the click listener. onClick forwards the last bound item and position to
 * the listener given in the constructor.
 */
package de.calteto.android.adapter.recyclerview.holders;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.calteto.android.R;
import de.calteto.android.adapter.recyclerview.OnItemClickListener;
import de.calteto.android.adapter.recyclerview.items.Item;
import de.calteto.android.adapter.recyclerview.items.SongItem;
import de.calteto.android.api.model.PurchaseInfo;
import de.calteto.android.api.model.Song;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.view.FavoriteControlView;

public final class SongItemViewHolder extends BaseViewHolder implements  View.OnClickListener {

    View itemView;

    SongItem songItem;

    TextView songNameTextView;

    TextView artistNameTextView;

    ImageView buyButtonImageView;

    FavoriteControlView favoriteControl;

    OnItemClickListener mOnClickLisener;

    /**
     * -1 until bindView sets it.
     */
    int position = -1;

    private BookmarkProvider mBookmarkProvider;


    public SongItemViewHolder(View itemView, OnItemClickListener listener, BookmarkProvider bookmarkProvider) {
        super(itemView);

        this.itemView = itemView;

        songNameTextView =(TextView) itemView.findViewById(R.id.songNameTextView);
        artistNameTextView = (TextView) itemView.findViewById(R.id.artistNameTextView);
        buyButtonImageView = (ImageView) itemView.findViewById(R.id.buyButtonImageView);
        favoriteControl = (FavoriteControlView)  itemView.findViewById(R.id.favoriteControlView);

        mOnClickLisener = listener;
        mBookmarkProvider = bookmarkProvider;
    }

    /**
     * Reports the last bound item, position and item id; it needs bindView to have run first.
     */
    @Override
    public final void onClick(View v) {
        mOnClickLisener.onClick(songItem, position,songItem.getItemId());
    }

    @Override
    public final void bindView(Item songItem, int pos) {

        this.songItem = (SongItem) songItem;
        this.position = pos;

        Song song = this.songItem.mSong;
        // The stream title replaces the song name only when the name is empty and the title is
        // not. Otherwise the name is shown, even if it is empty.
        if(TextUtils.isEmpty(song.getSongName()) && !TextUtils.isEmpty(song.getStreamTitle())){
            songNameTextView.setText(song.getStreamTitle());
        }else{
            songNameTextView.setText(song.getSongName());

        }

        // Stop icon while the song is flagged as playing, play icon otherwise.
        int icon = song .getPlaying() ? R.drawable.ic_stop_blue : R.drawable.ic_play_circle_filled_blue;
        artistNameTextView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        artistNameTextView.setText(song.getArtistName());

        PurchaseInfo purchaseInfo = song.getPurchaseInfo();
        // The URL comes only from an Amazon purchase entry's URL template. Missing purchase info,
        // no Amazon entry or an empty template all hide the button.
        String url = "";
        if (purchaseInfo != null && purchaseInfo.getAmazon()!=null)
        {
            //noinspection ConstantConditions
            url = song.getPurchaseInfo().getAmazon().getUrlTemplate();
        }

        if(TextUtils.isEmpty(url)){
            buyButtonImageView.setVisibility(View.GONE);
        }else {
            buyButtonImageView.setVisibility(View.VISIBLE);

            final String purchaseUrl = url;
            // A new listener is set on each bind, capturing this song's URL so a reused row never
            // opens an earlier song's link. The URL is opened in whatever app handles ACTION_VIEW.
            buyButtonImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(purchaseUrl)) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(purchaseUrl));
                        getContext().startActivity(i);
                    }
                }
            });

        }

        // Favorites are tracked by stream title, so songs with the same stream title share one
        // bookmark state.
        favoriteControl.connect(mBookmarkProvider, song.getStreamTitle());

    }

    @Override
    public final void disconnect() {
        // After this the listener is null until a new holder is built.
        favoriteControl.disconnect();
        mOnClickLisener = null;
    }

}
