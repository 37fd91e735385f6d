/*
 * Binds one song row: the song name or its stream-title fallback, the artist with a playing or
 * idle icon, a buy button shown only when the song has a purchase URL, and a favourite control
 * keyed by the stream title. Clicking the buy button opens that URL with an ACTION_VIEW intent.
 * disconnect releases the favourite control and drops the click listener.
 */
package de.calteto.android.recyclerview.holders;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.calteto.android.R;
import de.calteto.android.api.model.PurchaseInfo;
import de.calteto.android.api.model.Song;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;
import de.calteto.android.recyclerview.items.SongItem;
import de.calteto.android.view.FavoriteControlView;

/**
 * Song item View Holder
 */
public class SongItemViewHolder extends BaseViewHolder implements View.OnClickListener {
    SongItem songItem;
    int position = -1;

    View itemView;

    TextView songNameTextView;
    TextView artistNameTextView;
    ImageView buyButtonImageView;
    FavoriteControlView favoriteControl;

    OnItemClickListener mOnClickLisener;
    private BookmarkProvider mBookmarkProvider;

    public SongItemViewHolder(View view, OnItemClickListener onClickListener, BookmarkProvider bookmarkProvider) {
        super(view);
        this.itemView = view;
        songNameTextView = (TextView) view.findViewById(R.id.textView_songName);
        artistNameTextView = (TextView) view.findViewById(R.id.textView_artistName);
        buyButtonImageView = (ImageView) view.findViewById(R.id.imageView_buy);
        favoriteControl = (FavoriteControlView) view.findViewById(R.id.favoriteControlView_list);
        mOnClickLisener = onClickListener;
        mBookmarkProvider = bookmarkProvider;

    }

    @Override
    public void onClick(View v) {
        // Sends the bound item, position and id to the listener; disconnect sets that listener to
        // null.
        mOnClickLisener.onClick(songItem, position,  songItem.getItemId());
    }

    @Override
    public void bindView(Item songItem, int position) {
        this.songItem = (SongItem) songItem;
        this.position = position;

        Song song = this.songItem.getSong();

        // The stream title replaces the song name only when the name is empty and the title is
        // not; if both are empty the empty song name is set.
        if(TextUtils.isEmpty(song.getSongName()) && !TextUtils.isEmpty(song.getStreamTitle())) {
            songNameTextView.setText(song.getStreamTitle());
        }else{
            songNameTextView.setText(song.getSongName());
        }
        // The icon depends only on the song's playing flag; every row uses the station icons.
        artistNameTextView.setCompoundDrawablesWithIntrinsicBounds(song.getPlaying()? R.drawable.list_station_playing: R.drawable.list_station, 0, 0, 0);
        artistNameTextView.setText(song.getArtistName());

        // An empty string means no purchase link, and then the buy button is removed from the
        // layout.
        final String purchaseUrl = extractPurchaseUrl(song);
        if (TextUtils.isEmpty(purchaseUrl)) {
            buyButtonImageView.setVisibility(View.GONE);
        } else {
            buyButtonImageView.setVisibility(View.VISIBLE);
            // A new listener is set on every bind and captures this song's URL, so a recycled row
            // never opens the previous song's link.
            buyButtonImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(purchaseUrl)) {
                        launchIntentView(getContext(), purchaseUrl);
                    }
                }
            });

        }
        // Bookmarks are keyed by the stream title, not the song name.
        favoriteControl.connect(mBookmarkProvider, song.getStreamTitle());
    }

    /**
     * Returns the Amazon URL template, or "" when the purchase info or its Amazon entry is null.
     */
    private String extractPurchaseUrl(Song pSong) {
        String url = "";
        PurchaseInfo info = pSong.getPurchaseInfo();
        if (info != null && info.getAmazon() != null) {
            url = pSong.getPurchaseInfo().getAmazon().getUrlTemplate();
        }

        return url;
    }

    /**
     * The URL is passed to Uri.parse unchanged; startActivity throws if no installed activity
     * handles the view intent.
     */
    private void launchIntentView(Context context, String pPurchaseUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(pPurchaseUrl));
        context.startActivity(intent);
    }

    @Override
    public void disconnect() {
        // The click listener is nulled after the favourite control is disconnected.
        favoriteControl.disconnect();
        this.mOnClickLisener = null;
    }
}
