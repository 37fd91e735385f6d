/*
 * Shows a station's name, country, description and large logo over a fixed background image. It
 * also shows a loading container while an observed playback state is buffering or connecting. init
 * inflates the layout once; connect fills in the station data and subscribes to a
 * PlaybackStateCompat observable. The subscription is held in a field until the view is detached
 * from its window, when disconnect unsubscribes it.
 */
package de.calteto.android.view;

import android.content.Context;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import de.calteto.android.R;
import de.calteto.android.api.model.Station;
import de.calteto.player.util.ImageUtils;
import de.calteto.android.util.RxUtils;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * A view to show station  title and station logo.
 */
public class StationBadgeView extends FrameLayout {
    private static final String TAG = StationBadgeView.class.getSimpleName();

    private TextView mNameTextView;
    private TextView mDescriptionTextView;
    private TextView mLocationTextView;
    private ImageView mAvatarImageView;

    /**
     * Visible only during buffering and connecting states; see setState.
     */
    private ViewGroup mLoadingProgressContainer;

    private OnClickListener mOnClickListener;
    private Subscription mPlayerStateSubscription;
    private ImageView mImageViewBackground;

    public StationBadgeView(final Context context) {
        super(context);
        init();
    }

    public StationBadgeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StationBadgeView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        final LayoutInflater inflater = LayoutInflater.from(getContext());
        final View rootView = inflater.inflate(R.layout.view_station_badge, this, true);
        this.mNameTextView = (TextView) rootView.findViewById(R.id.textView_stationName);
        this.mLocationTextView = (TextView) rootView.findViewById(R.id.textView_stationLocation);
        this.mDescriptionTextView = (TextView) rootView.findViewById(R.id.textView_contentDescription);
        this.mAvatarImageView = (ImageView) rootView.findViewById(R.id.imageView_stationAvatar);
        this.mLoadingProgressContainer = (ViewGroup) rootView.findViewById(R.id.container_loadingBar);
        this.mImageViewBackground = (ImageView) rootView.findViewById(R.id.fspItemBackground);
        // The background is the same resource for every station and is loaded once, at inflation.
        ImageUtils.glideLoadImageResIdInto(getContext(), mImageViewBackground, R.drawable.full_station_background);


    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching ends the state subscription, so later emissions no longer reach this view.
        disconnect();
    }

    /**
     * Only the subscription from the latest call is kept, and that one is released on detach. The
     * click listener goes to the avatar image alone, not to the whole badge.
     */
    public void connect(Observable<PlaybackStateCompat> stationPlayerStateObservable, final Station station, final OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        this.mPlayerStateSubscription = stationPlayerStateObservable
                .subscribe(new Action1<PlaybackStateCompat>() {
                    @Override
                    public void call(final PlaybackStateCompat stationState) {
                        // setState changes view visibility, so the observable must deliver its
                        // items on the main thread.
                        setState(stationState.getState());
                        new StringBuilder("station state:").append(stationState.getState());
                    }
                });

        this.mNameTextView.setText(station.getName());
        this.mLocationTextView.setText(station.getCountry());
        // The large logo is loaded from its URL, with the default station logo resource passed as
        // the fallback image.
        ImageUtils.glideLoadImageUrlInto(getContext(), this.mAvatarImageView, station.getLogoLarge(), R.drawable.default_station_logo_100);
        this.mAvatarImageView.setOnClickListener(mOnClickListener);

        this.mDescriptionTextView.setText(station.getDescription());
    }

    private void disconnect() {
        // If connect never ran, the subscription field is still null when this is reached.
        RxUtils.safeUnsubscribe(this.mPlayerStateSubscription);

    }

    /**
     * Only buffering and connecting show the loading container. Stopped, paused, none, playing and
     * error hide it. Any other state throws IllegalArgumentException inside the subscriber.
     */
    private void setState(final int state) {
        switch (state) {
            case PlaybackStateCompat.STATE_STOPPED:
            case PlaybackStateCompat.STATE_PAUSED:
            case PlaybackStateCompat.STATE_NONE:
                this.mLoadingProgressContainer.setVisibility(View.GONE);
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                this.mLoadingProgressContainer.setVisibility(View.GONE);
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
            case PlaybackStateCompat.STATE_CONNECTING:
                this.mLoadingProgressContainer.setVisibility(View.VISIBLE);
                break;
            case PlaybackStateCompat.STATE_ERROR:
                this.mLoadingProgressContainer.setVisibility(View.GONE);
                break;
            default:
                throw new IllegalArgumentException("Unsupported Player State: " + state);
        }
    }
}
