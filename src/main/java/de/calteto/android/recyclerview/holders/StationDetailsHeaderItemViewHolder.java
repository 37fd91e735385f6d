/*
 * Binds a station or podcast to the header of its details list and wires up the header's controls.
 * The constructor looks up the views, builds a child object graph from the context's graph,
 * injects the providers, tracker, bus and alarm view model, and registers click and attach
 * listeners. bindView stores the item's Station, fills in the texts, logo, bit rate and player
 * control, and subscribes to the alarm and bookmark streams, whose actions tick the alarm and save
 * checkboxes. onClick turns taps into bookmark changes, activity launches, a browser link or a
 * share intent. disconnect unregisters the player callbacks and drops the subscriptions.
 */
package de.calteto.android.recyclerview.holders;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.squareup.otto.Bus;

import dagger.ObjectGraph;

import de.calteto.android.R;
import de.calteto.android.activity.AlarmActivity;
import de.calteto.android.activity.TimerActivity;
import de.calteto.android.api.model.Bookmarks;
import de.calteto.android.api.model.Station;
import de.calteto.android.content.AlarmProvider;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.event.PlayRequestEvent;
import de.calteto.android.inject.interfaces.Injector;
import de.calteto.android.listeners.PlayableActionListener;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.items.StationDetailsHeaderItem;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.util.AppUtils;
import de.calteto.android.util.IntentUtils;
import de.calteto.android.util.PaletteUtils;
import de.calteto.android.util.RxUtils;
import de.calteto.android.view.PlayablePlayerControlView;
import de.calteto.android.view.PlayerControlView;
import de.calteto.android.viewmodel.AlarmViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class StationDetailsHeaderItemViewHolder extends BaseViewHolder implements
		View.OnAttachStateChangeListener,
        View.OnClickListener, Injector, Item, PlayerControlView.OnStationStateChange {

    @Inject
    BookmarkProvider mBookmarkProvider;

    @Inject
    Tracker mTracker;

    @Inject
    Bus mBus;

    @Inject
    AlarmProvider mAlarmProvider;

    @Inject
    AlarmViewModel mAlarmViewModel;

    ImageView stationAvatarImageView;

    TextView stationLocationTextView;

    TextView stationBitRateTextView;

    TextView stationContentDescriptionTextView;

    View stationSummaryContainer;

    TextView stationLongDescriptionTextView;

    TextView stationNameTextView;

    ImageView mImageViewLink;

    View favoriteContainer;

    PlayablePlayerControlView mPlayControlView;

    /**
     * Set only by IsBookmarkedAction; taps reach onClick through favoriteContainer instead.
     */
    private CheckBox mSaveCheckBox;

    CheckBox timerCheckBox;

    /**
     * Set only by AlarmModelAction; taps reach onClick through alarmButton instead.
     */
    private CheckBox mAlarmCheckBox;

	CheckBox shareCheckBox;

	View alarmButton;

	/**
	 * The child graph is built once in the constructor; getObjectGraph and inject both read it, so
	 * it must be set before inject(this) runs.
	 */
	private ObjectGraph mObjectGraph;
	private final static String TAG = StationDetailsHeaderItemViewHolder.class.getSimpleName();

	/**
	 * Set by bindView. If the item is null, mStation keeps the station of the previous bind, and
	 * getPlayableId, onClick and onViewAttachedToWindow all read it.
	 */
	StationDetailsHeaderItem mItem;

	private Station mStation;

    /**
     * Created anew on each bindView, filled by bindAlarm and bindBookmarks, and set to null by
     * unsubscribe.
     */
    private CompositeSubscription mSubscriptions;

    private static final int MAX_GENRES = 3;
    /**
     * These four values are cached by populateGeneralDetailsView for the share and bookmark
     * clicks, which run after binding.
     */
    private String mStationShortDescription;
    private String mStationUrlImage;
    private String mStationSubdomain;
    private String mStationName;

    public StationDetailsHeaderItemViewHolder(final View itemView) {
        super(itemView);

        stationAvatarImageView = (ImageView) itemView.findViewById(R.id.imageView_stationAvatar);
        stationLocationTextView = (TextView) itemView.findViewById(R.id.textView_stationLocation);
        stationBitRateTextView = (TextView) itemView.findViewById(R.id.textView_contentBitrate);
        stationContentDescriptionTextView = (TextView) itemView.findViewById(R.id.textView_contentDescription);
        stationSummaryContainer = itemView.findViewById(R.id.container_detailsBackground);
        stationLongDescriptionTextView = (TextView) itemView.findViewById(R.id.tv_description);
        stationNameTextView = (TextView) itemView.findViewById(R.id.tv_stationName);
        mImageViewLink = (ImageView) itemView.findViewById(R.id.imageView_link);

        IntentUtils.isAvailable(getContext(), new Intent(Intent.ACTION_VIEW));
        // the station link container stays hidden
        itemView.findViewById(R.id.linLayStationLinkContainer).setVisibility(View.INVISIBLE);

        favoriteContainer = itemView.findViewById(R.id.favorite_container);
        mPlayControlView = (PlayablePlayerControlView) itemView.findViewById(R.id.playerControlView_details);
        mSaveCheckBox = (CheckBox) itemView.findViewById(R.id.checkBox_save);
        timerCheckBox = (CheckBox) itemView.findViewById(R.id.checkBox_timer);
        mAlarmCheckBox = (CheckBox) itemView.findViewById(R.id.checkBox_alarm);
        shareCheckBox = (CheckBox) itemView.findViewById(R.id.checkBox_share);
        alarmButton = itemView.findViewById(R.id.container_alarm);

        // mObjectGraph has no initializer, so this branch runs for every new holder. The context
        // must implement Injector, or the cast throws ClassCastException.
        if(mObjectGraph == null) {
            ObjectGraph appGraph = ((Injector) getContext()).getObjectGraph();
            final List<Object> modules = getModules();
            // getModules returns an empty list here, so the child graph adds no bindings of its
            // own unless a subclass returns modules.
            mObjectGraph = appGraph.plus(modules.toArray());
            // fill in the objects of this class from the object graph
            inject(this);
        }

		initHeaderListeners();
		// The holder listens to its own attach events so that the player control reconnects each
		// time the row returns to the window.
		itemView.addOnAttachStateChangeListener(this);
	}

    /**
     * Called before this viewholder loses its status as to be drawn
     * @param v
     */
    @Override
    public void onViewDetachedFromWindow(View v) {
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Reconnects with a null state listener, whereas populateGeneralDetailsView passes this
        // holder. It uses the station from the last bind, so bindView must have set mStation
        // before the row is attached.
        mPlayControlView.connect(mStation.getId(), mStation.isPodcast(), 0, null);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.favorite_container:
				// The checkbox still shows the last emitted bookmark state, so its negation is the
				// requested state: unchecked means add, checked means remove. The tap itself does
				// not change the checkbox; IsBookmarkedAction does that when the bookmark stream
				// emits.
				boolean markAsFavorite = !mSaveCheckBox.isChecked();
				if(markAsFavorite) {
					mBookmarkProvider.addStationBookmark(getPlayableId(), mStationName);
					mTracker.trackButton(ButtonEvent.TO_FAVORITE_STATION);
				} else {
					mBookmarkProvider.removeStationBookmark(getPlayableId(), mStationName);
					mTracker.trackButton(ButtonEvent.UN_FAVORITE_STATION);
				}
				break;

			case R.id.checkBox_timer:
				// Opens the timer screen with no extras.
				Intent intentTimer = new Intent(getContext(), TimerActivity.class);
				getContext().startActivity(intentTimer);
				break;

			case R.id.container_alarm:
                // By AlarmModelAction's rule, an unchecked box means the enabled alarm is not set
                // to this station, so only then is the alarm's station id moved here. The alarm
                // screen opens in both cases.
                mTracker.trackButton(ButtonEvent.ALARM);
                // update alarm station id to persist new Alarm options
                if(!mAlarmCheckBox.isChecked()) { // check if it is already enabled, if no, update
                    mAlarmProvider.updateAlarmStationId(getPlayableId());
                }
				Intent intentAlarm = new Intent(getContext(), AlarmActivity.class);
				getContext().startActivity(intentAlarm);
				break;

			case R.id.imageView_link:
				String url = mStation.getWebsite();
				// A null or empty website does nothing; otherwise the URL goes to whichever
				// activity handles ACTION_VIEW.
				if(url != null && !url.isEmpty()) {
					Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					getContext().startActivity(linkIntent);
				}
				break;

			case R.id.checkBox_share:
				mTracker.trackButton(ButtonEvent.SHARE);
				// Shares the cached short description, subdomain and large logo URL along with the
				// avatar view.
				AppUtils.launchSharingIntent(
						getContext().getResources().getString(R.string.rde_btn_shareStation),
						mStationShortDescription,
						mStationSubdomain,
						mStationUrlImage,
						stationAvatarImageView,
						getContext()
				);

				break;

			default:
				break;
		}
	}

	/*
	 * [ object graph, di & related]
	 */

	@Override
	public final ObjectGraph getObjectGraph() {
		return mObjectGraph;
	}

	@Override
	public void inject(final Object object) {
		// Relies on the constructor having set mObjectGraph before this is called.
		mObjectGraph.inject(object);
	}

	protected List<Object> getModules() {
		return new ArrayList<>();
	}

    /**
     * Binds the view with the item,
     * and populates data otherwise known as the "header details" view of the Station
     * @param item
     * @param position
     */
    @Override
    public void bindView(final Item item, final int position) {
        // The cast throws ClassCastException for any other Item type.
        mItem = (StationDetailsHeaderItem) item;
        mSubscriptions = new CompositeSubscription();
        if (mItem != null) {
            mStation = mItem.getStation();
        }
        // Without a station nothing is populated or subscribed, and the views keep their previous
        // content.
        if(mStation != null) {
            populateGeneralDetailsView(mStation);

            bindAlarm();
            bindBookmarks();
        }
    }

    @Override
    public int getItemType() {
        return 12;
    }

	/**
	 * Only these five views get click handling; the save and alarm checkboxes are reached through
	 * their containers.
	 */
	private void initHeaderListeners() {
		mImageViewLink.setOnClickListener(this);
		alarmButton.setOnClickListener(this);
		favoriteContainer.setOnClickListener(this);
		timerCheckBox.setOnClickListener(this);
		shareCheckBox.setOnClickListener(this);
	}

    @Override
    public void disconnect() {
        // Stops the player control's media callbacks first, then ends the Rx subscriptions and
        // unbinds the alarm view model.
        mPlayControlView.unregisterMediaCallbacks();
        unsubscribe();
    }

    public void unsubscribe() {
        // mSubscriptions is null before any bind and after a previous call, so a repeated call
        // skips this block.
        if(mSubscriptions != null) {
            RxUtils.safeUnsubscribe(mSubscriptions);
            mSubscriptions = null;
        }
        if(mAlarmViewModel != null) {
            // Undoes the bind made in bindAlarm.
            mAlarmViewModel.unbind();
        }
    }

    /**
     * Populates the header item according to the {@link Station} passed
     * @param stationOrPodcast
     */
    private void populateGeneralDetailsView(final Station stationOrPodcast) {
        PlayableActionListener playableActionListener;

        mStationShortDescription = stationOrPodcast.getShortDescription();
        mStationSubdomain = stationOrPodcast.getSubdomain();
        mStationUrlImage = stationOrPodcast.getLogoLarge();
        mStationName = stationOrPodcast.getName();

        // FIXME grab Glide object from context
        String logoUrl = stationOrPodcast.getLogoLarge();

        // The logo falls back from large to medium to small; for example, an empty large URL with
        // a non-empty medium URL loads the medium one. If all three are empty, the else branch
        // loads the default drawable.
        if (logoUrl.isEmpty()) {
            logoUrl = stationOrPodcast.getLogoMedium();
        }

        if (logoUrl.isEmpty()) {
            logoUrl = stationOrPodcast.getLogoSmall();
        }

        if (!logoUrl.isEmpty()) {
            Glide
                .with(getContext())
                .load(logoUrl)
                .asBitmap()
                .error(R.drawable.default_station_logo_100)
                .into( new SimpleTarget<Bitmap>(100,100) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        if(resource != null) {
                            // feed the extracted color to the layout's background
                            Palette.from(resource)
                                .maximumColorCount(2)
                                .generate(new Palette.PaletteAsyncListener() {
                                    @Override
                                    public void onGenerated(Palette palette) {
                                        Palette.Swatch color = PaletteUtils.getBestSwatch(palette);
                                        if (color != null) {
                                            stationSummaryContainer.setBackgroundColor(color.getRgb());
                                        }
                                    }
                                });
                            // The avatar is set right away and does not wait for the palette
                            // callback.
                            stationAvatarImageView.setImageBitmap(resource);
                        }
                        else {
                            stationAvatarImageView.setImageResource(R.drawable.default_station_logo_100);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // A failed load falls back to the same default logo that error() names.
                        stationAvatarImageView.setImageResource(R.drawable.default_station_logo_100);
                    }
                });

        } else {
            Glide
                .with(getContext())
                .load(R.drawable.default_station_logo_100)
                .error(R.drawable.default_station_logo_100)
                .into(this.stationAvatarImageView);
        }

        // See buildLocation for how country and city are combined and when the view is hidden.
        String location = buildLocation(stationOrPodcast.getCountry(), stationOrPodcast.getCity());

        setTextOrHide(stationLocationTextView, location);
        setTextOrHide(stationContentDescriptionTextView, buildContentDescription(stationOrPodcast));
        setTextHtmlOrHide(stationLongDescriptionTextView, stationOrPodcast.getDescription());
        String bitRateStr = "";
        // Only the first stream URL's bit rate is shown; for example, 128 becomes "128 kbps". With
        // no stream URLs, the empty string hides the bit-rate view's parent.
        if(stationOrPodcast.getStreamUrls().size() > 0) {
            bitRateStr = stationOrPodcast.getStreamUrls().get(0).getBitRate() + " kbps";
        }
        setTextHtmlOrHide(stationBitRateTextView, bitRateStr);

        playableActionListener = definePlayableActionListener(stationOrPodcast);

        // The control is reset, given the listener that matches this playable's type, and then
        // connected with this holder as its state listener.
        mPlayControlView.reset();
        mPlayControlView.setPlayableActionListener(playableActionListener);
        mPlayControlView.connect(stationOrPodcast.getId(), stationOrPodcast.isPodcast(), 0, this);

        ((Activity) getContext()).setTitle(stationOrPodcast.getName());
    }

    /**
     * translates the json model to Reactive data
     * and binds it to the reactive implementation of the alarm bloc logic
     */
    private void bindAlarm() {

        // AlarmModelAction updates the alarm checkbox on each emitted alarm; keeping the
        // subscription in mSubscriptions lets unsubscribe end it.
        mSubscriptions.add(
            mAlarmViewModel.getAlarm()
                .subscribe(new AlarmModelAction(this))
        );

        // Binds to the activity's support media controller, so the context must be an
        // AppCompatActivity.
        mAlarmViewModel.bind(getMediaController());
    }

    /**
     * translates the json model to Reactive data
     */
    private void bindBookmarks() {

        // Each Bookmarks emission is mapped to whether this station id is bookmarked, and the
        // result is applied to the save checkbox.
        mSubscriptions.add(defineIsBookmarked(mBookmarkProvider.getObservable(), getPlayableId())
            .subscribe(new IsBookmarkedAction(this))
        );

        // The subscription above is already in place when this fetch is requested.
        mBookmarkProvider.fetchBookmarks(BookmarkProvider.SortType.CHRONOLOGICAL);
    }

    /**
     * creates an {@link Observable} from the bookmark source emitted by the provider
     * @param bookmarksOb
     * @param stationId check if this stationId is bookmarked
     * @return
     */
    private static Observable<Boolean> defineIsBookmarked(
            Observable<Bookmarks> bookmarksOb,
            final Long stationId
    ) {
        return bookmarksOb.map(new Func1<Bookmarks, Boolean>() {
            @Override
            public final Boolean call(Bookmarks bookmarks) {
                return bookmarks.isBookmarkedStation(stationId);
            }
        });
    }

    /**
     * constructs and emits to the sequencer a {@link PlayRequestEvent}
     *
     * @param stationId
     * @param podcastEpisode set to '-1' in stations (no episode)
     */
    private void playViaSequencer(final long stationId, final long podcastEpisode) {
        // Playback is not started here; the request goes out on the Otto bus to whatever
        // subscribes to PlayRequestEvent.
        mBus.post(new PlayRequestEvent(stationId, podcastEpisode));
    }

    /**
     * delegates the corresponding
     * {@link de.calteto.android.listeners.PlayableActionListener#play(long, long)
     * play} action, according to the type of the playable (podcast || station).
     * @param stationOrPodcast
     * @return
     */
    PlayableActionListener definePlayableActionListener(final Station stationOrPodcast) {
        PlayableActionListener listener;

        // Podcasts play only when podcast URLs are present, and an episode of -1 is sent as 0, so
        // play(7, -1) posts PlayRequestEvent(7, 0). Stations pass the episode through unchanged.
        if(stationOrPodcast.isPodcast()) {
            listener = new PlayableActionListener() {
                @Override
                public void play (long stationId, long podcastEpisode) {
                    if(stationOrPodcast.getPodcastUrls() != null) {
                        StationDetailsHeaderItemViewHolder.this
                            .playViaSequencer(stationId, podcastEpisode == -1 ? 0 : podcastEpisode);
                    }
                }
            };
        } else {
            listener = new PlayableActionListener() {
                @Override
                public void play (long stationId, long podcastEpisode) {
                    StationDetailsHeaderItemViewHolder.this
                            .playViaSequencer(stationId, podcastEpisode);
                }
            };
        }

        return listener;
    }

    private long getPlayableId() {
        // Requires a bound station.
        return mStation.getId();
    }

    private MediaControllerCompat getMediaController() {
        return ((AppCompatActivity) getContext()).getSupportMediaController();
    }

    private static String buildContentDescription(final Station station) {
        String contentDescription = "";

        List<String> genres = station.getGenres();
        // Keeps at most the first three genres and joins them with " , ". For example, Pop, Rock,
        // Jazz, Blues gives "Pop , Rock , Jazz , " after the loop, and the regex strips the
        // trailing separator to leave "Pop , Rock , Jazz". No genres gives an empty string, which
        // hides the view.
        if(genres.size() > MAX_GENRES) {
            genres = genres.subList(0, MAX_GENRES);
        }

        for (String genre : genres ) {
            contentDescription += genre + " , ";
        }

        return contentDescription.replaceAll(" , $", "");
    }

    /**
     * constructs a human readable location string, given country & city strings
     * @param country
     * @param city
     * @return
     */
    private static String buildLocation(String country, String city) {
        // Country comes first: ("Germany", "Berlin") gives "Germany , Berlin", and an empty city
        // gives the country alone. An empty country returns the city as passed, which may be null
        // or empty, and setTextOrHide then hides the view.
        String location = city;

        if(!TextUtils.isEmpty(country)) {
            if(TextUtils.isEmpty(city)) {
                location = country;
            } else {
                location = String.format("%s , %s", country, city);
            }
        }

        return location;
    }

    /**
     * abstraction for common TextView utils
     * @param textView
     * @param text
     */
    private static void setTextOrHide(TextView textView, final String text) {
        // Null or empty text hides the view with GONE so it takes no space. Non-empty text makes
        // it visible again, which matters when a holder is reused.
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * {@link Html} abstraction / encapsulation for common TextView utils
     *
     * @param textView
     * @param textHtml
     */
    private static void setTextHtmlOrHide(TextView textView, final String textHtml){
        // Non-empty text is wrapped in an HTML body with inline styles and rendered through
        // Html.fromHtml over a transparent background. Null or empty text hides the TextView's
        // parent rather than the TextView itself.
        if (!TextUtils.isEmpty(textHtml)) {
            textView.setVisibility(View.VISIBLE);
            textView.setBackgroundColor(Color.TRANSPARENT);
            textView.setText(Html.fromHtml(String.format("<html><body style=\"text-align:justify; font-size: 6sp; \"> %s </body></Html>", textHtml)));
        } else {
            ((View) textView.getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * Both player callbacks are empty, so state and metadata changes from the control leave the
     * header as it is.
     */
    @Override
    public void stationStateChanged(int state, long stationId) {
    }

    @Override
    public void stationMetadataChanged(String metadata) {

    }

    @Override
    public void reset() {
        // Resets only the player control; texts and subscriptions are left as they are.
        mPlayControlView.reset();
    }


    /*
     * [emitter actions]
     */

    /**
     * action that updates the save checkbox with the bookmark state of the station
     */
    private static class IsBookmarkedAction implements Action1<Boolean> {
        /**
         * Held weakly so the subscription does not keep the holder alive; emissions that arrive
         * after the holder is collected are dropped.
         */
        private WeakReference<StationDetailsHeaderItemViewHolder> mHolderWeak;

        public IsBookmarkedAction(StationDetailsHeaderItemViewHolder holder) {
            mHolderWeak = new WeakReference<>(holder);
        }

        @Override
        public void call(Boolean isBookmarked) {

            StationDetailsHeaderItemViewHolder holder = mHolderWeak.get();
            if (holder == null) { return; }

            // Sets only the checked state; this class adds no checked-change listener to the box.
            holder.mSaveCheckBox.setChecked(isBookmarked);
        }
    }

    /**
     * action that checks the alarm checkbox when the enabled alarm is set to this station
     */
    private static class AlarmModelAction implements Action1<AlarmViewModel.AlarmModel> {
        private WeakReference<StationDetailsHeaderItemViewHolder> mHolderWeak;

        public AlarmModelAction(StationDetailsHeaderItemViewHolder holder) {
            mHolderWeak = new WeakReference<>(holder);
        }

        @Override
        public void call(AlarmViewModel.AlarmModel alarmModel) {
            StationDetailsHeaderItemViewHolder holder = mHolderWeak.get();
            if(holder == null) { return; }

            // Checked only when the alarm's station id equals this station's id and the alarm is
            // enabled; for example, an enabled alarm on station 5 leaves the box unchecked on
            // station 7.
            holder.mAlarmCheckBox.setChecked(
                alarmModel.getAlarm().getStationId() == holder.getPlayableId()
                && alarmModel.getAlarm().isEnabled()
            );
        }
    }

}
