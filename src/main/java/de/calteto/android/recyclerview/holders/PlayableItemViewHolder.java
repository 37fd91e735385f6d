/*
 * Binds one station or podcast row in a list: bindView fills the logo, name, bit rate and
 * description, connects the player control and subscribes to the station's now-playing stream.
 * Song updates from that stream reach setSongInfo through a weakly referenced action, and metadata
 * and state callbacks from the control update the now-playing text and the playing icon. The
 * holder acts as the control's play listener: it looks up the stream or podcast URL, stores it in
 * PlayableStreamCache and then forwards the request. Row clicks go to the OnItemClickListener
 * passed to the constructor.
 */
package de.calteto.android.recyclerview.holders;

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
import de.calteto.android.api.model.Song;
import de.calteto.android.api.model.StrippedStation;
import de.calteto.player.cache.PlayableStreamCache;
import de.calteto.android.listeners.PlayableActionListener;
import de.calteto.android.player.PlayableStream;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;
import de.calteto.android.recyclerview.items.PlayableItem;
import de.calteto.player.util.ImageUtils;
import de.calteto.android.util.RxUtils;
import de.calteto.android.view.PlayablePlayerControlView;
import de.calteto.android.view.PlayerControlView;

import java.lang.ref.WeakReference;

import rx.Subscription;
import rx.functions.Action1;

/**
 * ViewHolder for Station menu items
 */
public class PlayableItemViewHolder extends BaseViewHolder implements View.OnAttachStateChangeListener,
        View.OnClickListener, PlayableActionListener, PlayerControlView.OnStationStateChange {
    private static final String TAG = PlayableItemViewHolder.class.getSimpleName();
    /**
     * Static, so it counts constructor calls across all instances of this class, not per list.
     */
    private static int numOfViewHolderInit = 0;

    PlayableItem playableItem;
    int position = -1;
    private boolean isEnabled = true;

    ImageView stationAvatarImageView;
    TextView stationNameTextView;
    TextView stationDescriptionTextView;
    TextView nowPlayingTextView;
    PlayablePlayerControlView playerControlView;
    int padding;

    /**
     * Subscription to the bound station's now-playing observable; it is replaced on every bind and
     * released in disconnect.
     */
    private Subscription mSubscription;
    LinearLayout linearLay;

    OnItemClickListener mOnClickLisener;

    RelativeLayout positionContainer;

    public PlayableItemViewHolder(Bus eventBus, PlayableActionListener playActionListener, View view, OnItemClickListener onclick) {
        super(eventBus, playActionListener, view);

        stationAvatarImageView = (ImageView) view.findViewById(R.id.imageView_stationAvatar);
        stationNameTextView = (TextView) view.findViewById(R.id.textView_stationName);
        stationDescriptionTextView = (TextView) view.findViewById(R.id.textView_description);
        nowPlayingTextView = (TextView) view.findViewById(R.id.textView_nowPlaying);
        playerControlView = (PlayablePlayerControlView) view.findViewById(R.id.playerControlView_list);
        playerControlView.addOnAttachStateChangeListener(this);

        linearLay = (LinearLayout) view.findViewById(R.id.linearLayout);

        View convertingView = view.findViewById(R.id.container_gradient);
        convertingView.setBackgroundResource(android.R.color.transparent);

        positionContainer = (RelativeLayout) view.findViewById(R.id.rl_position_container);

        view.setOnClickListener(this);
        mOnClickLisener = onclick;
        numOfViewHolderInit++;
    }

    @Override
    public void disconnect() {
        playerControlView.unregisterMediaCallbacks();
        // Both the media callbacks and the song subscription are released here, so an unbound
        // holder gets no further updates.
        RxUtils.safeUnsubscribe(mSubscription);

    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Reads the bound item, so it relies on bindView having run before the control view is
        // attached.
        StrippedStation mStation = playableItem.getStation();
        Log.d(TAG, "onViewAttachedToWindow() called with: " + "station = [" + mStation + "]");
        if(playerControlView!=null) {
            playerControlView.connect(mStation.getId(), mStation.isPodcast(), mStation.getDefaultPodcastEpisodeInfo(), this);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }

    @Override
    public void onClick(View v) {
       // The item, its position and its id are passed on; with no listener the click is only
       // logged.
       if(mOnClickLisener!=null){
           mOnClickLisener.onClick(playableItem, position, playableItem.getItemId());
       }else{
           Log.e(TAG, "OnClickListenr is null");
       }
    }

    @Override
    public void bindView(Item playableItem, int position) {
        try {
            // The earlier station's subscription is dropped first so its songs can no longer
            // overwrite this row's text.
            RxUtils.safeUnsubscribe(mSubscription);
            this.playableItem = (PlayableItem) playableItem;
            this.position = position;

            StrippedStation mStation = this.playableItem.getStation();
            playerControlView.setStationName(mStation.getName());
            // Cleared before the image load and other calls so no text from the earlier bound
            // station shows in the meantime.
            nowPlayingTextView.setText("");

            // Load Image
            ImageUtils.loadImageForPlayableListItem(getContext(), stationAvatarImageView, mStation.getLogo(),
                    R.drawable.default_station_logo_100);
            stationNameTextView.setText(mStation.getName());
            String bitRateStr = "";
            // Only the first stream URL's bit rate is shown: 128 with description "Pop" gives "128
            // kbps, Pop"; with no stream URLs only the description is shown.
            if (mStation.getStreamUrls().size() > 0) {
                bitRateStr = mStation.getStreamUrls().get(0).getBitRate() + " kbps, ";
            }
            stationDescriptionTextView.setText(bitRateStr + mStation.getContentDescription());

            playerControlView.reset();
            playerControlView.setPlayableActionListener(this);
            playerControlView.connect(mStation.getId(), mStation.isPodcast(), mStation.getDefaultPodcastEpisodeInfo(), this);

            // Uses the control's current state and station id right after connecting, so a station
            // that is already playing gets the playing icon at once.
            updateIcons(playerControlView.getState(), playerControlView.getStationId(), mStation);

            // Colours, the filter and the enabled flag are set on every bind because a recycled
            // holder may still carry another row's styling.
            stationAvatarImageView.setColorFilter(null);
            stationNameTextView.setTextColor(Color.BLACK);
            nowPlayingTextView.setTextColor(Color.BLACK);

            playerControlView.setEnabled(true);

            // Shows the last metadata text stored on the item until the subscription delivers a
            // song.
            setNowPlaying(this.playableItem.getNowPlaying());

            positionContainer.setVisibility(View.INVISIBLE);

            // The action holds the holder only weakly, so the subscription does not keep a
            // recycled or discarded holder alive.
            mSubscription = mStation.getNowPlayingObservable().subscribe(new PlayingNowAction(this));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setNowPlaying(String getNowPlaying) {
        nowPlayingTextView.setText(getNowPlaying);
    }

    /**
     * Builds "artist - title", falling back to the stream title when the song name is empty:
     * artist "Adele" and song "Hello" give "Adele - Hello". An artist with no title gives an empty
     * string, and a null song also gives empty text.
     */
    protected void setSongInfo(Song nowPlaying) {

        String nowPlayingTxt = "";
        if(nowPlaying != null) {
            nowPlayingTxt = nowPlaying.getSongName();

            if(TextUtils.isEmpty(nowPlayingTxt)) {
                nowPlayingTxt = nowPlaying.getStreamTitle();
            }

            String artistName = nowPlaying.getArtistName();

            if(!TextUtils.isEmpty(artistName) && !TextUtils.isEmpty(nowPlayingTxt)) {
                nowPlayingTxt = artistName + " - " + nowPlayingTxt;
            }
        }

        nowPlayingTextView.setText(nowPlayingTxt);

        // Empty text hides the view and removes its icon; non-empty text only makes it visible and
        // leaves the icon as it was.
        if(!nowPlayingTxt.isEmpty()){
            nowPlayingTextView.setVisibility(View.VISIBLE);
        }
        else{
            nowPlayingTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            nowPlayingTextView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Forwards each song to the holder while it is still reachable and does nothing once it has
     * been collected.
     */
    private static class PlayingNowAction implements Action1<Song> {

        WeakReference<PlayableItemViewHolder> viewHolderWeak;

        public PlayingNowAction(PlayableItemViewHolder viewHolder) {
            viewHolderWeak = new WeakReference<>(viewHolder);
        }

        @Override
        public void call(Song nowPlaying) {
            // get() is called twice, so the holder could be collected between the check and the
            // call.
            if(viewHolderWeak.get() != null) {
                viewHolderWeak.get().setSongInfo(nowPlaying);
            }
        }
    }

    @Override
    public void reset()
    {
        // The podcast or station icon in its non-playing form is set before the control is reset.
        nowPlayingTextView.setCompoundDrawablesWithIntrinsicBounds(playableItem.getStation().isPodcast()?R.drawable.list_podcast:R.drawable.list_station, 0, 0, 0);
        playerControlView.reset();
    }

    @Override
    public void stationStateChanged(int state, long stationId) {
        StrippedStation mStation = playableItem.getStation();
        updateIcons(state, stationId, mStation);
    }

    /**
     * The playing icon is used only when the reported station id equals the bound station's id;
     * any other station or state gets the plain podcast or station icon.
     */
    private void updateIcons(int state, long stationId, StrippedStation mStation) {
        // state 3: playing
        if(stationId == mStation.getId() && state==3){
            nowPlayingTextView.setCompoundDrawablesWithIntrinsicBounds(mStation.isPodcast()?R.drawable.list_podcast_playing:R.drawable.list_station_playing, 0, 0, 0);
        }
        else{
            nowPlayingTextView.setCompoundDrawablesWithIntrinsicBounds(mStation.isPodcast()?R.drawable.list_podcast:R.drawable.list_station, 0, 0, 0);
        }
    }

    @Override
    public void stationMetadataChanged(String getNowPlaying) {
        // Null or empty metadata is ignored; other text is shown and stored on the item so a later
        // bindView shows it again.
        if (getNowPlaying != null && !getNowPlaying.isEmpty()){
            setNowPlaying(getNowPlaying);
            playableItem.setNowPlaying(getNowPlaying);
        }
    }

    @Override
    public void play(long stationId, long podcastEpisode) {
        // For podcasts the episode number is cast to int and used as an index into the podcast URL
        // list; for stations the first stream URL is always used.
        StrippedStation mStation = playableItem.getStation();
        PlayableStream mobjPlayableStream = null;
        if (mStation.isPodcast()) {
            if (mStation.getPodcastsUrls().size() > 0)
                mobjPlayableStream = PlayableStream.from(mStation.getPodcastsUrls().get((int) podcastEpisode));
        } else {
            mobjPlayableStream = PlayableStream.from(mStation.getStreamUrls().get(0));
        }

        if (mobjPlayableStream != null) {
            // The stream is cached under the station id and episode before the listener is told to
            // play.
            PlayableStreamCache.getInstance().put(mobjPlayableStream, stationId, podcastEpisode);
            getPlayableActionListener().play(stationId, podcastEpisode);
        } else {
            // Without a resolved stream, -1 is passed as the episode in place of the requested
            // one.
            getPlayableActionListener().play(stationId, -1);
        }

    }
}
