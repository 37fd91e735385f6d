/*
 * Binds a Station to the header of a station details list: logo, location, genres, description,
 * bit rate, a play control, and checkboxes for bookmark, alarm, timer and share. The constructor
 * looks up the views, injects dependencies through a child of the hosting context's object graph,
 * and wires the click and attach listeners. bindView fills the views and hooks the play control to
 * the player client's station-state subject. It also subscribes to the alarm view model and the
 * bookmark stream, so the alarm and save checkboxes follow their state. disconnect, which also
 * runs when the item view detaches, undoes those hookups, and onClick turns taps into tracking,
 * bookmark, alarm, browser, timer and share actions.
 */
package de.calteto.android.adapter.recyclerview.holders;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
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

import dagger.ObjectGraph;

import de.calteto.android.R;
import de.calteto.android.activity.AlarmActivity;
import de.calteto.android.activity.TimerActivity;
import de.calteto.android.adapter.recyclerview.items.Item;
import de.calteto.android.adapter.recyclerview.items.StationDetailsHeaderItem;
import de.calteto.android.api.model.Bookmarks;
import de.calteto.android.api.model.PodcastUrl;
import de.calteto.android.api.model.Station;
import de.calteto.android.api.model.StationState;
import de.calteto.android.content.AlarmProvider;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.event.PlayRequestEvent;
import de.calteto.android.inject.Injector;
import de.calteto.android.sequencer.PlayableActionListener;
import de.calteto.android.service.PlayerClient;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.util.AppUtils;
import de.calteto.android.util.PaletteUtils;
import de.calteto.android.util.RxUtils;
import de.calteto.android.view.PlayerControlView;
import de.calteto.android.viewmodel.AlarmViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.internal.operators.OperatorOnBackpressureDrop;
import rx.subscriptions.CompositeSubscription;

public class StationDetailsHeaderItemViewHolder extends BaseViewHolder implements View.OnAttachStateChangeListener, View.OnClickListener, Item, Injector, PlayerControlView.OnStationStateChange {

    private static final String TAG = StationDetailsHeaderItemViewHolder.class.getSimpleName();

    /**
     * These injected fields stay package-visible because the generated inject adapter assigns them
     * directly.
     */
    @Inject
    Tracker mTracker;

    @Inject
    AlarmViewModel mAlarmViewModel;

    @Inject
    BookmarkProvider mBookmarkProvider;

    @Inject
    AlarmProvider mAlarmProvider;

    @Inject
    PlayerClient mPlayerClient;

    ImageView stationAvatarImageView;

    TextView stationLocationTextView;

    TextView stationBitRateTextView;

    TextView stationContentDescriptionTextView;

    View stationSummaryContainer;

    TextView stationLongDescriptionTextView;

    TextView stationNameTextView;

    ImageView mImageViewLink;

    View favoriteContainer;

    public PlayerControlView mPlayControlView;

    CheckBox mSaveCheckBox;

    CheckBox timerCheckBox;

    CheckBox mAlarmCheckBox;

    CheckBox shareCheckBox;

    View alarmButton;

    private String mStationName;
    private String mStationUrlImage;
    private String mStationSubdomain;
    private String mStationShortDescription;

    /**
     * Created anew in each bindView and released in disconnect; it holds the alarm and bookmark
     * subscriptions.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * The child graph that injects this holder; getObjectGraph returns it so the holder can itself
     * serve as an Injector.
     */
    private ObjectGraph mObjectGraph;

    /**
     * Both are set by bindView, and the click handlers read mStation, so clicks expect an earlier
     * bind with a non-null station.
     */
    StationDetailsHeaderItem mItem;
    Station mStation;

    public StationDetailsHeaderItemViewHolder(final View itemView) {

        super(itemView);

        stationAvatarImageView = (ImageView) itemView.findViewById(R.id.station_avatar);
        stationLocationTextView = (TextView) itemView.findViewById(R.id.station_location);
        stationBitRateTextView = (TextView) itemView.findViewById(R.id.station_bitrate);
        stationContentDescriptionTextView = (TextView) itemView.findViewById(R.id.station_genres);
        stationSummaryContainer = itemView.findViewById(R.id.station_container);
        stationLongDescriptionTextView = (TextView) itemView.findViewById(R.id.station_description);
        stationNameTextView = (TextView) itemView.findViewById(R.id.station_url);
        mImageViewLink = (ImageView) itemView.findViewById(R.id.station_image_link);

        final Context context = getContext();
        final Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        context.getPackageManager().queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY).size();

        itemView.findViewById(2131624346).setVisibility(View.INVISIBLE);

        favoriteContainer = itemView.findViewById(R.id.station_detail_add_to_favorites);
        mPlayControlView = (PlayerControlView) itemView.findViewById(R.id.playbutton_controller);
        mSaveCheckBox = (CheckBox) itemView.findViewById(R.id.station_detail_checkbox);
        timerCheckBox = (CheckBox) itemView.findViewById(R.id.station_detail_timer);
        mAlarmCheckBox = (CheckBox) itemView.findViewById(R.id.station_action_alarm_checkbox);
        shareCheckBox = (CheckBox) itemView.findViewById(R.id.station_detail_share_checkbox);
        alarmButton = itemView.findViewById(R.id.action_button);

        // The hosting context must implement Injector. Its graph is extended with an empty module
        // list and then fills the @Inject fields that onClick and bindView rely on.
        if (mObjectGraph == null) {
            final Injector instanceAdapter = (Injector) getContext();
            final ObjectGraph activityGraph = instanceAdapter.getObjectGraph();
            final List<Object> fragmentModules = new ArrayList<>();

            mObjectGraph = activityGraph.plus(fragmentModules.toArray());

            mObjectGraph.inject(this);
        }

        mImageViewLink.setOnClickListener(this);
        alarmButton.setOnClickListener(this);
        favoriteContainer.setOnClickListener(this);
        timerCheckBox.setOnClickListener(this);
        shareCheckBox.setOnClickListener(this);

        // Drops the avatar bitmap when the image view leaves the window, so a detached header no
        // longer references the decoded logo.
        stationAvatarImageView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(final View v) {

            }

            @Override
            public void onViewDetachedFromWindow(final View v) {
                stationAvatarImageView.setImageBitmap(null);
            }
        });

        // Registers this holder so that detaching the whole item view runs disconnect.
        itemView.addOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(final View v) {
        disconnect();
    }

    @Override
    public void onViewAttachedToWindow(final View v) {

    }

    @Override
    public void onClick(final View v) {

        final Context context = getContext();

        switch (v.getId()) {
            case R.id.station_image_link:
                // Opens the station website in whatever activity handles a VIEW intent; a null or
                // empty website does nothing.
                final String url = mStation.getWebsite();

                if (url != null && !url.isEmpty()) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                }
                break;
            case R.id.action_button:
                mTracker.trackButton(ButtonEvent.ALARM);

                // An unchecked alarm box means no enabled alarm targets this station, so this
                // station becomes the alarm station before the alarm screen opens. A checked box
                // leaves the existing setting alone.
                if (!mAlarmCheckBox.isChecked()) {
                    mAlarmProvider.updateAlarmStationId(mStation.getId());
                }

                final Intent intentAlarm = new Intent(context, AlarmActivity.class);
                context.startActivity(intentAlarm);
                break;
            case R.id.station_detail_add_to_favorites:
                // The checkbox follows the bookmark stream subscribed in bindView, so its current
                // state picks the action: unchecked adds the bookmark, checked removes it.
                if (!mSaveCheckBox.isChecked()) {
                    mBookmarkProvider.addStationBookmark(mStation.getId(), mStationName);
                } else {
                    mBookmarkProvider.removeStationBookmark(mStation.getId(), mStationName);
                }
                break;
            case R.id.station_detail_timer:
                final Intent intentTimer = new Intent(context, TimerActivity.class);
                context.startActivity(intentTimer);
                break;
            case R.id.station_detail_share_checkbox:
                mTracker.trackButton(ButtonEvent.SHARE);

                context.getResources().getString(R.string.share_string);
                // Shares the short description, subdomain and large logo URL captured in bindView,
                // together with the avatar view.
                AppUtils.launchSharingIntent$69ef1391(mStationShortDescription, mStationSubdomain, mStationUrlImage, stationAvatarImageView, context);
                break;
        }
    }

    @Override
    public ObjectGraph getObjectGraph() {
        return mObjectGraph;
    }

    @Override
    public void bindView(final Item item, final int position) {
        // The cast expects a StationDetailsHeaderItem. A null item keeps the previously bound
        // station, and with no station at all the method returns before touching any view.
        mItem = (StationDetailsHeaderItem) item;
        mSubscriptions = new CompositeSubscription();

        if (mItem != null) {
            mStation = mItem.mStation;
        }

        if (mStation == null) {
            return;
        }

        final Station station = mStation;

        // Releases any earlier connection of the play control before it is reconnected to this
        // station further down.
        if (mPlayControlView != null) {
            mPlayControlView.disconnect();
        }

        mStationShortDescription = station.getShortDescription();
        mStationSubdomain = station.getSubdomain();
        mStationUrlImage = station.getLogoLarge();
        mStationName = station.getName();

        // Picks the first non-empty logo URL: large, then medium, then small. If all three are
        // empty, the launcher icon is loaded instead.
        String logoUrl = station.getLogoLarge();
        if (logoUrl.isEmpty()) {
            logoUrl = station.getLogoMedium();
        }

        if (logoUrl.isEmpty()) {
            logoUrl = station.getLogoSmall();
        }

        if (!logoUrl.isEmpty()) {
            // Requests the logo as a bitmap sized 100 by 100 and shows the launcher icon if
            // loading fails.
            Glide
                    .with(getContext())
                    .load(logoUrl)
                    .asBitmap()
                    .error(R.drawable.ic_launcher)
                    .into(new SimpleTarget<Bitmap>(100, 100) {
                        @Override
                        public void onResourceReady(final Bitmap resource, final GlideAnimation glideAnimation) {
                            if (resource != null) {
                                // Extracts at most two colors asynchronously. The best swatch, if
                                // there is one, tints the summary container; otherwise the
                                // container's background stays as it was.
                                Palette.from(resource)
                                        .maximumColorCount(2)
                                        .generate(new Palette.PaletteAsyncListener() {
                                            @Override
                                            public void onGenerated(final Palette palette) {
                                                final Palette.Swatch result = PaletteUtils.getBestSwatch(palette);
                                                if (result != null) {
                                                    stationSummaryContainer.setBackgroundColor(result.getRgb());
                                                }
                                            }
                                        });

                                stationAvatarImageView.setImageBitmap(resource);
                            } else {
                                stationAvatarImageView.setImageResource(R.drawable.ic_launcher);
                            }
                        }
                    });

        } else {
            Glide
                    .with(getContext())
                    .load(R.drawable.ic_launcher)
                    .into(stationAvatarImageView);
        }

        //region Text
        // Country first, then city; either one alone if the other is missing
        String location = station.getCity();
        final String country = station.getCountry();
        if (!TextUtils.isEmpty(country)) {
            if (TextUtils.isEmpty(location)) {
                location = country;
            } else {
                location = String.format("%s , %s", country, location);
            }
        }
        // With city Berlin and country Germany the text is Germany , Berlin; an empty result hides
        // the view.
        setTextOrHide(stationLocationTextView, location);
        setTextOrHide(stationContentDescriptionTextView, buildContentDescription(station));
        setTextHtmlOrHide(stationLongDescriptionTextView, station.getDescription());

        String streamBitRate = "";
        // Only the first stream URL counts, so a bit rate of 128 yields 128 kbps. With no streams
        // the text stays empty and the view is hidden.
        if (station.getStreamUrls().size() > 0) {
            streamBitRate = station.getStreamUrls().get(0).getBitRate() + " kbps";
        }

        setTextHtmlOrHide(stationBitRateTextView, streamBitRate);
        //endregion

        if (station.isPodcast()) {
            // Podcast playback goes to the player client's sequencer; for example, play(42, -1)
            // calls playViaSequencer(42, 0).
            mPlayControlView.setPlayableActionListener(new PlayableActionListener() {
                @Override
                public void play(final long playableId, final long sequenceProgressId) {
                    final List<PodcastUrl> episodes = station.getPodcastUrls();

                    // Only play via the sequencer when podcast episodes are available.
                    if (episodes != null && !episodes.isEmpty()) {
                        // If the podcast starting index is -1, the user has not selected a particular episode.
                        final long startingProgressId = sequenceProgressId == -1 ? 0 : sequenceProgressId;
                        mPlayerClient.playViaSequencer(playableId, startingProgressId);
                    }
                }
            });
        } else {
            // Ordinary stations post a PlayRequestEvent carrying only the playable id on the
            // player client's bus, and the progress id is ignored.
            mPlayControlView.setPlayableActionListener(new PlayableActionListener() {
                @Override
                public void play(final long playableId, final long sequenceProgressId) {
                    mPlayerClient.mBus.post(new PlayRequestEvent(playableId));
                }
            });
        }

        // Resets the control first, then connects it to the station-state subject for this station
        // id, with this holder as the state-change callback.
        mPlayControlView.reset();
        mPlayControlView.connect(mPlayerClient.mStationStateSubject, station.getId(), this);

        // The context must be an Activity, because its title becomes the station name.
        final Activity activity = (Activity) getContext();
        activity.setTitle(station.getName());

        //region alarm
        mSubscriptions.add(
                mAlarmViewModel
                        .mAlarmModel
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<AlarmViewModel.AlarmModel>() {
                            @Override
                            public void call(final AlarmViewModel.AlarmModel model) {
                                // The box is checked only when the alarm targets this very station
                                // and is enabled; an enabled alarm for another station leaves it
                                // unchecked.
                                boolean wasEnabled =
                                        model.mAlarm.getStationId() == mStation.getId() && model.mAlarm.isEnabled();
                                mAlarmCheckBox.setChecked(wasEnabled);
                            }
                        })
        );
        // Called only after the subscription above is in place; disconnect later unsubscribes
        // mAlarmViewModel.mSubscription.
        mAlarmViewModel.bind();
        //endregion

        //region bookmarks

        final Long stationId = mStation.getId();
        // Maps each Bookmarks value to whether this station id is bookmarked, dropping values
        // under backpressure. The result drives the save checkbox that onClick reads.
        mSubscriptions.add(
                mBookmarkProvider.mBookmarksSubject
                        .lift(OperatorOnBackpressureDrop.<Bookmarks>instance())
                        .map(new Func1<Bookmarks, Boolean>() {
                            @Override
                            public Boolean call(final Bookmarks bookmarks) {
                                return bookmarks.isBookmarkedStation(stationId);
                            }
                        })
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(final Boolean bookmarked) {
                                mSaveCheckBox.setChecked(bookmarked);
                            }
                        })
        );
        // Requests bookmarks in chronological order, after the subscription exists.
        mBookmarkProvider.fetchBookmarks$7d016aa7(BookmarkProvider.SortType.CHRONOLOGICAL$143cc84e);

        //endregion
    }

    @Override
    public int getItemType() {
        return 11;
    }

    /**
     * The null checks let this run before bindView has created mSubscriptions, and clearing
     * mSubscriptions makes a second call skip it.
     */
    @Override
    public void disconnect() {
        if (mPlayControlView != null) {
            mPlayControlView.disconnect();
        }

        if (mSubscriptions != null) {
            RxUtils.safeUnsubscribe(mSubscriptions);
            mSubscriptions = null;
        }

        if (mAlarmViewModel != null) {
            RxUtils.safeUnsubscribe(mAlarmViewModel.mSubscription);
        }
    }

    /**
     * Joins at most the first three genres with " , " between them. For example, Pop, Rock, Jazz,
     * Blues becomes Pop , Rock , Jazz: the loop leaves a trailing delimiter, which the regex
     * anchored with $ removes. An empty genre list gives an empty string.
     */
    private static String buildContentDescription(Station station) {

        final String delimiter = " , ";
        String contentDescription = "";

        List<String> genres = station.getGenres();
        if (genres.size() > 3) {
            genres = genres.subList(0, 3);
        }

        for (final String genre : genres) {
            contentDescription += genre + delimiter;
        }

        return contentDescription.replaceAll(delimiter + "$", "");
    }

    /**
     * Shows the view with the text, or hides it with GONE for null or empty text so that it takes
     * no layout space.
     */
    private static void setTextOrHide(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same show-or-hide rule, but wraps the text in an html and body element with
     * justify and font-size styling, renders it through Html.fromHtml and gives it a transparent
     * background.
     */
    private static void setTextHtmlOrHide(TextView textView, String html) {
        if (!TextUtils.isEmpty(html)) {
            textView.setVisibility(View.VISIBLE);
            textView.setBackgroundColor(Color.TRANSPARENT);

            final String htmlWithLimitedTextSize = String.format("<html><body style=\"text-align:justify; font-size: 6sp; \"> %s </body></Html>", html);

            textView.setText(Html.fromHtml(htmlWithLimitedTextSize));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void stationStateChanged(final StationState newState) {

    }
}
