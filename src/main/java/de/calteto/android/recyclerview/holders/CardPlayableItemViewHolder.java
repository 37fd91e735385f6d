/*
 * Binds one playable station card: it shows the station name, connects the player control view to
 * the station, and shows or hides a gradient overlay as the playback state changes. bindView
 * resets the control view and then connects it with this holder as the listener.
 * stationStateChanged only reacts to changes for the station bound last. Play requests go through
 * play(), which looks up the matching stream and forwards the request to the listener given at
 * construction. Detaching the control view from the window drops the current subscription.
 */
package de.calteto.android.recyclerview.holders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.calteto.android.R;
import de.calteto.android.listeners.PlayableActionListener;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;
import de.calteto.android.recyclerview.items.CardPlayableItem;
import de.calteto.android.view.CardPlayablePlayerControlView;
import de.calteto.android.view.PlayerControlView;
import de.calteto.player.api.model.PodcastUrl;
import de.calteto.player.api.model.StreamUrl;
import de.calteto.player.api.model.StrippedStation;
import de.calteto.player.player.PlayableStream;
import de.calteto.player.util.RxUtils;

import java.util.List;

import rx.Subscription;

import timber.log.Timber;

public class CardPlayableItemViewHolder extends BaseViewHolder
                                     implements PlayerControlView.OnStationStateChange, View.OnAttachStateChangeListener, PlayableActionListener {

    private static final String TAG = CardPlayableItemViewHolder.class.getSimpleName();

    @BindView(R.id.container)
    FrameLayout mContainer;

    @BindView(R.id.ivStationLogo)
    ImageView stationAvatarImageView;

    CardPlayableItem playableItem;

    /**
     * The value -1 means no position has been bound yet; bindView overwrites it.
     */
    int position = -1;

    /**
     * This ID is set in bindView and compared in stationStateChanged, so events for other stations
     * only hide this card's gradient.
     */
    private long mMyStationId;

    @BindView(R.id.ivGradient)
    ImageView mGradient;

    @BindView(R.id.playerControlView_list)
    CardPlayablePlayerControlView playerControlView;

    OnItemClickListener mOnClickListener;
    Subscription sub;

    /**
     * The counter is static and shared by every instance. Because of the post-increment, the first
     * holder logs 0.
     */
    private static int numOfViewHolderInit = 0;

    @OnClick(R.id.ivStationLogo)
    public void logoClicked() {
        // A logo tap is not handled here; it is handed to
        // playerControlView.invokePlayableActionListener. The view binder's debounced click
        // listener is what calls this method.
        playerControlView.invokePlayableActionListener();
    }

    /**
     * Creates a new ViewHolder and immediately binds all UI elements of the given item view.
     *
     * @param playableActionListener The listener to receive UI responses to {@link PlayableActionListener#play(long, long)}
     * @param itemView               itemView
     */
    public CardPlayableItemViewHolder(final PlayableActionListener playableActionListener, View itemView,
            OnItemClickListener onItemClickListener) {
        super(playableActionListener, itemView);
        ButterKnife.bind(this, itemView);

        // This holder listens for attach and detach of the control view so it can release its
        // subscription when the card goes off screen.
        playerControlView.addOnAttachStateChangeListener(this);
        mOnClickListener = onItemClickListener;
        Timber.tag(TAG).d("Number of ViewHolders Init " + numOfViewHolderInit++);
    }

    @Override
    public void disconnect() {
        playerControlView.unregisterMediaCallbacks();
    }

    @Override public void onViewAttachedToWindow(View v) {
        //no op
    }

    @Override public void onViewDetachedFromWindow(View v) {
        // The subscription is unsubscribed and then nulled, so a repeated detach passes null and
        // does not act on the old subscription a second time.
        RxUtils.safeUnsubscribe(sub);
        sub = null;
    }

    @Override public void bindView(final Item item, final int position) {
        // The cast assumes the adapter hands this holder only CardPlayableItem instances; any
        // other Item type throws before the try block begins.
        playableItem = (CardPlayableItem)item;
        StrippedStation station = playableItem.getStation();
        Timber.tag(TAG).d("bindView() called with: item = [" + station.getId() + "], position = [" + position + "]");
        try {
            // Clear out old stuff
            stationAvatarImageView.setImageBitmap(null);
            this.position = position;

            mGradient.setVisibility(View.GONE);

            // Set station name
            playerControlView.setStationName(station.getName());
            // The station ID must be stored before connect, because state callbacks can only be
            // matched against the new station once it is set.
            mMyStationId = station.getId();
            // Reset subordinate views before connecting the station
            playerControlView.reset();
            // Set the listener to receive callback from playerControlView
            playerControlView.setPlayableActionListener(this);
            // Finally bind a playable of a station to playerControlView
            playerControlView.connect(station.getId(), station.isPodcast(), station.getDefaultPodcastEpisodeInfo(), this);
            stationAvatarImageView.setColorFilter(null);
            playerControlView.setEnabled(true);
        } catch (Exception e) {
            Timber.tag(TAG).e(e, "Encountered exception");
        }
    }

    @Override public void reset() {
        playerControlView.reset();
        mGradient.setVisibility(View.GONE);
    }

    @Override public void stationStateChanged(final int state, final long stationId) {
        // Example: with card A bound to station 5, a state change for station 9 hides A's gradient
        // whatever the state is.
        if (mMyStationId != stationId) {
            // Another ViewHolder has changed state, so reset this one
            mGradient.setVisibility(View.GONE);
            return;
        }

        // Gradient is shown only for the states 3, 6, 7 and 8
        switch (state) {
            case 0:
            case 1:
            case 2:
                mGradient.setVisibility(View.GONE);
                break;
            case 3:
            case 6:
            case 7:
            case 8:
                mGradient.setVisibility(View.VISIBLE);
                break;
            default:
                mGradient.setVisibility(View.GONE);
                break;
        }
    }

    @Override public void stationMetadataChanged(final String trackName) {
        //no op
    }

    @Override public void play(final long stationId, final long streamOrEpisodeId) {
        // Find the station for the stream that has been clicked
        StrippedStation station = playableItem.getStation();
        PlayableStream stream = null;
        if (station.isPodcast()) {
            if (station.getPodcastsUrls().size() > 0) {
                // For podcasts the episode ID is used as a list index, so an ID of 2 selects the
                // third podcast URL. This assumes the ID is within the list's size.
                stream = PlayableStream.from((PodcastUrl) station.getPodcastsUrls().get((int) streamOrEpisodeId));
            }
        } else {
            List<StreamUrl> streams = station.getStreamUrls();
            if (streams.size() > 0) {
                // For live stations the first stream URL is always used; any other URLs are
                // ignored.
                stream = PlayableStream.from(streams.get(0));
            }
        }

        if (stream == null) {
            Timber.tag(TAG).w("play: stream=null, could not find the intended stream");
        }

        // The request is forwarded whether or not a stream was found; a missing stream only
        // produces the warning above.
        getPlayableActionListener().play(stationId, streamOrEpisodeId);
    }
}
