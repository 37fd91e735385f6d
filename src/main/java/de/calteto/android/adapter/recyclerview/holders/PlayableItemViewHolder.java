/*
 * Binds one station or podcast row in a list: logo, name, bitrate plus description, a now-playing
 * line, and a play-state icon. bindView fills the views from the item and subscribes to the
 * station's now-playing stream through a weakly held action. Attaching the row to the window
 * connects the embedded PlayerControlView to the player client's station-state subject. Detaching
 * disconnects it again. Station-state callbacks then come back through stationStateChanged, which
 * swaps the icon. bindView must run before the row is attached or clicked, because those paths
 * read playableItem.
 */
package de.calteto.android.adapter.recyclerview.holders;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Bus;

import de.calteto.android.R;
import de.calteto.android.adapter.recyclerview.OnItemClickListener;
import de.calteto.android.adapter.recyclerview.items.Item;
import de.calteto.android.adapter.recyclerview.items.PlayableItem;
import de.calteto.android.ads.PlayerAdSequencer;
import de.calteto.android.api.model.Song;
import de.calteto.android.api.model.StationState;
import de.calteto.android.api.model.StationStrippedForPlayableListItem;
import de.calteto.android.player.PlayerState;
import de.calteto.android.sequencer.PlayableActionListener;
import de.calteto.android.service.PlayerClient;
import de.calteto.player.util.ImageUtils;
import de.calteto.android.util.RxUtils;
import de.calteto.android.view.PlayerControlView;

import java.lang.ref.WeakReference;

import rx.Subscription;
import rx.functions.Action1;

public class PlayableItemViewHolder extends BaseViewHolder implements View.OnAttachStateChangeListener, View.OnClickListener, PlayerControlView.OnStationStateChange {

    private static final String TAG = PlayableItemViewHolder.class.getSimpleName();
    ImageView stationAvatarImageView;
    TextView stationNameTextView, stationDescriptionTextView;
    TextView nowPlayingTextView;
    /*

     The playerControlView should be play or stop the station as well as show the state of playing the
     station.
     */
    public PlayerControlView playerControlView;
    PlayableItem playableItem;
    LinearLayout linearLay;

    /**
     * Hidden on every bind.
     */
    RelativeLayout positionContainer;

    /**
     * Subscription to the bound station's now-playing stream. It is cancelled on each rebind and
     * in disconnect.
     */
    Subscription s;
    /**
     * Adapter position from the last bindView, handed to the click listener; -1 means never bound.
     */
    int position = -1;

    public boolean isEnabled = true;

    int padding;

    /**
     * Shared by all instances and incremented once per constructed holder.
     */
    private static int numOfViewHolderInit = 0;


    OnItemClickListener mOnClickListener;

    public PlayableItemViewHolder(PlayerClient playerClient, Bus eventBus, PlayableActionListener playableClickListener, View itemView, OnItemClickListener listener, int padding) {
        super(playerClient, eventBus, playableClickListener, itemView);

        this.padding = padding;

        stationAvatarImageView = (ImageView) itemView.findViewById(R.id.imageViewAvatar);
        stationNameTextView = (TextView) itemView.findViewById(R.id.StationNameTextView);
        stationDescriptionTextView = (TextView) itemView.findViewById(R.id.station_description_textview);

        nowPlayingTextView = (TextView) itemView.findViewById(R.id.textViewSongname);

        playerControlView = (PlayerControlView) itemView.findViewById(R.id.playercontrolview);
        linearLay = (LinearLayout) itemView.findViewById(R.id.addj23);
        itemView.findViewById(2131624308).setBackgroundResource(android.R.color
                .transparent);

        positionContainer = (RelativeLayout) itemView.findViewById(R.id.positioncontainer);

        itemView.setOnClickListener(this);
        mOnClickListener = listener;
        numOfViewHolderInit++;
    }

    /**
     * Tears down both live links, the control view's station-state connection and the now-playing
     * subscription. Clearing s makes the next cancel a no-op on an empty reference.
     */
    @Override
    public final void disconnect() {
        playerControlView.disconnect();
        RxUtils.safeUnsubscribe(s);
        s=null;
    }

    /**
     * Only the control view is disconnected here. The now-playing subscription keeps running until
     * the next bind or disconnect.
     */
    @Override
    public void onViewDetachedFromWindow(View v) {
        playerControlView.disconnect();

    }

    /**
     * Reconnects to the player client's station-state subject each time the row reappears.
     * Podcasts also pass their default episode id and a true flag. Relies on playableItem having
     * been set by bindView.
     */
    @Override
    public void onViewAttachedToWindow(View v) {
        PlayerClient client = getPlayerClient();
        StationStrippedForPlayableListItem station = playableItem.getStation();
        if (!station.isPodcast()) {
            playerControlView.connect(client.mStationStateSubject, station.getId(), this);
        } else {
            long podcastEpId = station.getDefaultPodcastEpisodeInfo();
            playerControlView.connect(client.mStationStateSubject, station.getId(), podcastEpId, true, this);
        }
    }

    /**
     * Forwards the bound item, its last bound position and its item id. Without a listener the
     * click is only logged.
     */
    @Override
    public void onClick(View v) {
        if (mOnClickListener != null)
            mOnClickListener.onClick(playableItem, position, playableItem.getItemId());
        else Log.e(TAG, "OnClickListenr is null");
    }

    @Override
    public void bindView(Item item, int position) {

        // Any exception is printed and swallowed, so a failed bind can leave the row partly
        // updated from the previous item.
        try {
            itemView.addOnAttachStateChangeListener(this);
            // Cancelling first keeps song updates for a station bound earlier from writing into
            // this reused row.
            RxUtils.safeUnsubscribe(s);
            s=null;

            this.playableItem = (PlayableItem) item;
            if (playerControlView != null) {
                playerControlView.disconnect();
            }
            this.position = position;
            int iconres;
            boolean isPlaying;



            StationStrippedForPlayableListItem station = playableItem.getStation();

            playerControlView.setStationName(station.getName());
            // Counts as playing only if the control view still refers to this very station id and
            // its state is PLAYING.
            isPlaying = playerControlView.getStationId() == station.getId() && playerControlView.mState == PlayerState.PLAYING;

            // Podcasts use pause/play icons and live stations use stop/play-circle;
            // stationStateChanged applies the same mapping.
            if (isPlaying) {
                iconres = station.isPodcast() ? R.drawable.ic_pause_blue : R.drawable.ic_stop_blue;
            } else {
                iconres = station.isPodcast() ? R.drawable.ic_play_blue : R.drawable.ic_play_circle_filled_blue;
            }

            nowPlayingTextView.setCompoundDrawablesWithIntrinsicBounds(iconres, 0, 0, 0);
            // Cleared until the now-playing stream emits.
            nowPlayingTextView.setText("");

            ImageUtils.glideLoadImageUrlInto(getContext(), stationAvatarImageView, station.getLogo());

            stationNameTextView.setText(station.getName());

            // Example: first stream at bitrate 128 with description "Rock" gives "128 kbps, Rock".
            // With no stream URLs only the description is shown.
            String bitRate = "";
            if (station.getStreamUrls().size() > 0) {
                bitRate = station.getStreamUrls().get(0).getBitRate()+" kbps, " ;
            }

            stationDescriptionTextView.setText(bitRate + station.getContentDescription());
            playerControlView.reset();
            playerControlView.setPlayableActionListener(getPlayableActionListener());

            // Resets tint, colours and enabled state, because the holder is reused for other
            // items.
            stationAvatarImageView.setColorFilter(null);
            stationNameTextView.setTextColor(Color.BLACK);
            nowPlayingTextView.setTextColor(Color.BLACK);

            playerControlView.setEnabled(true);
            positionContainer.setVisibility(View.INVISIBLE);

            // The action holds the holder weakly so this subscription does not keep the row alive.
            s = station.getNowPlayingObservable().subscribe
                    (new PlayingNowAction(this));


            // While an ad is playing the control stays disabled for this bind.
            if (PlayerAdSequencer.isAdPlaying()) {
                playerControlView.disable();
            }else{
                playerControlView.enable();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Turns each emitted Song into the now-playing line. The raw Action1 means the argument must
     * be cast.
     */
    private static final class PlayingNowAction implements Action1 {


        WeakReference<PlayableItemViewHolder> viewHolderWeak;

        public PlayingNowAction(PlayableItemViewHolder viewHolder) {
            viewHolderWeak = new WeakReference<PlayableItemViewHolder>(viewHolder);
        }

        @Override
        public final void call(Object arg) {

            Song song = (Song) arg;

            PlayableItemViewHolder viewHolder;
            if (viewHolderWeak.get() != null) {

                viewHolder = viewHolderWeak.get();
                // Example: artist "A", empty song name, stream title "T" gives "A - T". Artist "A"
                // with neither name nor title gives "" because the artist is added only to a
                // non-empty title. A null song also gives "".
                String nowPlaying = "";
                if (song != null) {

                    nowPlaying = song.getSongName();
                    if (TextUtils.isEmpty(nowPlaying))
                        nowPlaying = song.getStreamTitle();
                    String artistname = song.getArtistName();
                    if (!TextUtils.isEmpty(artistname)) {
                        if (!TextUtils.isEmpty(nowPlaying)) {
                            nowPlaying = artistname + " - " + nowPlaying;
                        }
                    }
                }

                viewHolder.nowPlayingTextView.setText(nowPlaying);
                viewHolder.nowPlayingTextView.setVisibility(View.VISIBLE);
                // For empty text the icon is cleared as well and the line hidden. The icon comes
                // back only on the next bind or state change.
                if (nowPlaying.isEmpty()) {
                    viewHolder.nowPlayingTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    viewHolder.nowPlayingTextView.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    /**
     * Only states for the bound station's id update the icon; states for any other station reset
     * the control view.
     */
    @Override
    public final void stationStateChanged(StationState state) {
        StationStrippedForPlayableListItem station = playableItem.getStation();
        if (state.getStationId() == station.getId()) {
            boolean isPlaying;
            isPlaying = (state.getPlayerState() == PlayerState.PLAYING);
            int iconres;
            if (isPlaying) {
                iconres = station.isPodcast() ? R.drawable.ic_pause_blue : R.drawable.ic_stop_blue;
            } else {
                iconres = station.isPodcast() ? R.drawable.ic_play_blue : R.drawable.ic_play_circle_filled_blue;
            }
            nowPlayingTextView.setCompoundDrawablesWithIntrinsicBounds(iconres, 0, 0, 0);
        } else {
            playerControlView.reset();
        }
    }


}
