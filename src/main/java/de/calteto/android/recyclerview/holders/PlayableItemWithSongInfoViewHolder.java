/*
 * Station or podcast row that shows the currently playing song and a play-state icon. bindView
 * clears the text, shows the item's stored now-playing string, subscribes to the station's
 * now-playing stream and sets the icon. Songs arrive through PlayingNowAction, which holds the
 * holder weakly and calls setSongInfo. Metadata callbacks update the text and the item, state
 * callbacks redraw the icon, and disconnect ends the subscription. Stations without stream URLs
 * get a disabled, blacklisted row.
 */
package de.calteto.android.recyclerview.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.calteto.android.R;
import de.calteto.android.listeners.PlayableActionListener;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;
import de.calteto.player.api.model.Song;
import de.calteto.player.api.model.StrippedStation;
import de.calteto.player.util.RxUtils;

import java.lang.ref.WeakReference;

import rx.Subscription;
import rx.functions.Action1;

public class PlayableItemWithSongInfoViewHolder extends PlayableItemViewHolder
{
    TextView nowPlayingTextView;
    ImageView ivEqu;
    LinearLayout containerSong;

    /**
     * Subscription for the bound station's stream; it is cancelled before each new subscribe and
     * on disconnect, so a reused holder stops getting songs for its previous station.
     */
    private Subscription mSubscription;

    public PlayableItemWithSongInfoViewHolder(PlayableActionListener playableActionListener, View itemView, OnItemClickListener onClickListener)
    {
        super(playableActionListener, itemView, onClickListener);
        containerSong = (LinearLayout) itemView.findViewById(R.id.containerSong);
        ivEqu = (ImageView) itemView.findViewById(R.id.ivEqu);
        nowPlayingTextView = (TextView) itemView.findViewById(R.id.textView_nowPlaying);
    }

    @Override
    public void bindView(Item item, int position)
    {
        super.bindView(item, position);

        StrippedStation station = playableItem.getStation();

        // Drop the previous item's stream before this holder shows a new one.
        RxUtils.safeUnsubscribe(mSubscription);

        nowPlayingTextView.setText("");

        setNowPlaying(playableItem.getNowPlaying());

        mSubscription = station.getNowPlayingObservable().onBackpressureBuffer().subscribe(new PlayingNowAction(this));

        updateIcons(playerControlView.getState(), playerControlView.getStationId(), station);

        setNowPlaying(playableItem.getNowPlaying());

        RxUtils.safeUnsubscribe(mSubscription);
        mSubscription = station.getNowPlayingObservable().onBackpressureBuffer().subscribe(new PlayingNowAction(this));

        containerSong.setVisibility(View.VISIBLE);


        // An empty stream URL list disables the row and the control and gives the row the
        // blacklisted background.
        if (station.getStreamUrls().size() == 0)
        {
            linearLay.setEnabled(false);
            linearLay.setBackgroundColor(getContext().getResources().getColor(R.color.blacklisted_station_layout_background_color));

            playerControlView.setEnabled(false);
            playerControlView.setBlackListed();
        }
    }

    private void updateIcons(int state, long stationId, StrippedStation station)
    {
        // state 3: the player is ready and playing this station
        if (stationId == station.getId() && state == 3)
        {
            ivEqu.setImageResource(station.isPodcast() ? R.drawable.list_podcast_playing :R.drawable.list_station_playing);
        }
        else
        {
            ivEqu.setImageResource(station.isPodcast() ? R.drawable.list_podcast :R.drawable.list_station);
        }
    }

    private void setNowPlaying(String nowPlaying)
    {
        // With a search term set, the text goes through formatSearchTermInBold with that term;
        // otherwise it is shown unchanged.
        nowPlayingTextView.setText(playableItem.hasSearchTerm() ? formatSearchTermInBold(nowPlaying, playableItem.getSearchTerm()) : nowPlaying);
    }

    /**
     * Label is the song name, or the stream title when the name is empty, prefixed by "artist - "
     * only when both parts are non-empty. Example: artist A and name B give "A - B"; empty name,
     * title T and no artist give "T". A null song or an empty result hides the text view, keeping
     * its space, and removes its drawables.
     */
    protected void setSongInfo(Song song)
    {
        String streamMetaData = "";

        if (song != null)
        {
            streamMetaData = song.getSongName();
            if (TextUtils.isEmpty(streamMetaData))
            {
                streamMetaData = song.getStreamTitle();
            }

            String artist = song.getArtistName();
            if (!TextUtils.isEmpty(artist) && !TextUtils.isEmpty(streamMetaData))
            {
                streamMetaData = artist + " - " + streamMetaData;
            }
        }

        setNowPlaying(streamMetaData);
        nowPlayingTextView.setVisibility(View.VISIBLE);

        if (streamMetaData.isEmpty())
        {
            nowPlayingTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            nowPlayingTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void stationMetadataChanged(final String metaDataText)
    {
        super.stationMetadataChanged(metaDataText);

        // Null or empty metadata is ignored, so the shown text and stored value stay; non-empty
        // text is also saved on the item, so a later bindView starts from it.
        if (metaDataText != null && !metaDataText.isEmpty())
        {
            setNowPlaying(metaDataText);
            playableItem.setNowPlaying(metaDataText);
        }
    }

    @Override
    public void stationStateChanged(final int state, final long stationId)
    {
        updateIcons(state, stationId, playableItem.getStation());
    }

    @Override
    public void reset()
    {
        super.reset();
        // Always returns to the idle icon, whatever state was last shown.
        ivEqu.setImageResource(playableItem.getStation().isPodcast() ? R.drawable.list_podcast :R.drawable.list_station);
    }

    /**
     * Keeps the holder only through a WeakReference, so the subscription alone does not keep it
     * reachable; once it is collected, incoming songs are dropped.
     */
    public static class PlayingNowAction implements Action1<Song>
    {
        WeakReference<PlayableItemWithSongInfoViewHolder> viewHolderWeak;

        public PlayingNowAction(final PlayableItemWithSongInfoViewHolder viewHolder)
        {
            viewHolderWeak = new WeakReference<>(viewHolder);
        }

        @Override
        public void call(final Song song)
        {
            final PlayableItemWithSongInfoViewHolder viewHolder = viewHolderWeak.get();

            if (viewHolder != null)
            {
                viewHolder.setSongInfo(song);
            }
        }
    }

    @Override
    public void disconnect()
    {
        super.disconnect();
        RxUtils.safeUnsubscribe(mSubscription);
    }
}
