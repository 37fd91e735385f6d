/*
 * Shows one scrolling list of five stacked sections in a single SectionedMixedAdapter: recently
 * listened stations, station bookmarks, song bookmarks, podcast bookmarks and recommended
 * stations. onActivityCreated() builds the adapter, puts a loading placeholder in every section
 * and then calls fetch(), which subscribes a SectionObserver for each section index to the view
 * model. If the recently-listened or recommended stream fails, that section gets a header with an
 * empty-data message instead. The subscriptions and the timer and alarm bindings stay active until
 * onDestroy() tears them down and releases the adapter and recycler view.
 */
package de.calteto.android.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Bus;

import de.calteto.android.Prefs;
import de.calteto.android.R;
import de.calteto.android.activity.DetailsActivity;
import de.calteto.android.api.ApiConst;
import de.calteto.android.api.model.User;
import de.calteto.android.api.rx.IgnoreApiErrorObserver;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.content.SessionProvider;
import de.calteto.android.fragment.rx.SectionObserver;
import de.calteto.android.listeners.PlayableActionListener;
import de.calteto.android.recyclerview.SectionedMixedAdapter;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;
import de.calteto.android.recyclerview.items.PlayableItem;
import de.calteto.android.service.playback.helpers.LogHelper;
import de.calteto.android.tracking.hockeyapp.HockeyAppHandler;
import de.calteto.android.util.DialogUtils;
import de.calteto.android.util.RxUtils;
import de.calteto.android.util.SectionHeaderUtils;
import de.calteto.android.viewmodel.AlarmViewModel;
import de.calteto.android.viewmodel.MyStuffViewModel;
import de.calteto.android.viewmodel.TimerViewModel;
import de.calteto.android.viewmodel.model.EmptySection;
import de.calteto.android.viewmodel.model.LoadingSection;
import de.calteto.android.viewmodel.model.NoElementsSection;
import de.calteto.android.viewmodel.type.SongSectionType;
import de.calteto.android.viewmodel.type.StationSectionType;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class MyStuffFragment extends BaseTrackingRecyclerViewFragment {

    /**
     * Used both as the log tag and as the label for the debug-info entries written in subscribe().
     */
    private static final String TAG = MyStuffFragment.class.getSimpleName();

    /**
     * These indices are the adapter's section keys; placeEmptySection() only accepts 0 to 4, and
     * slot 5 holds a trailing EmptySection.
     */
    private static final int SECTION_RECENTLY_LISTENED = 0;
    private static final int SECTION_STATION_BOOKMARKS = 1;
    private static final int SECTION_SONG_BOOKMARKS = 2;
    private static final int SECTION_PODCAST_BOOKMARKS = 3;
    private static final int SECTION_RECOMMENDED = 4;

    /**
     * Package-visible so the inject adapter can assign it directly; it is null until injection has
     * run.
     */
    @Inject
    MyStuffViewModel mViewModel;

    @Inject
    BookmarkProvider mBookmarkProvider;

    @Inject
    Bus mBus;

    @Inject
    SessionProvider mSessionProvider;

    @Inject
    AlarmViewModel mAlarmViewModel;

    @Inject
    TimerViewModel mTimerViewModel;

    @Inject
    Prefs mPrefs;

    private SectionedMixedAdapter mAdapter;

    /**
     * All list streams are grouped so unsubscribe() can cancel them in one call; after that both
     * subscription fields are null.
     */
    private CompositeSubscription mListSubscriptions;
    private Subscription mUserSubscription;

    /**
     * Only stored and returned here; nothing in this class reads it to decide on tracking.
     */
    private boolean mSkipFirstTrackingEvent = false;

    public MyStuffFragment(){

    }

    /**
     * Gives the fragment an empty arguments bundle, so later code can call getArguments() without
     * a null check.
     */
    public static MyStuffFragment newInstance() {
        MyStuffFragment fragment = new MyStuffFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
     * ViewGroup, Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Forwards the numeric playback state to the view model every time the media controller
        // reports a change.
        setMediaCallback(new MediaControllerCompat.Callback() {
            @Override
            public void onPlaybackStateChanged(@NonNull PlaybackStateCompat state) {
                if (state != null) {
                    LogHelper.d(TAG, "Received playback state change to state ", state.getState());
                    // Returns early once the fragment is detached, so a detached screen does not
                    // update the view model.
                    if (state == null || !isAdded()) {
                        return;
                    }

                    //TODO check if this is necessary
                    mViewModel.updatePlaybackState(state.getState());
                }
            }
        });

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_recycler_view_generic, container, false);
    return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter must exist before the loading sections are added and before subscribe()
        // hands it to the section observers.
        initListAdapter();

        initializeViewWithLoadingSections();

        fetch();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The hook is empty in this class, so resuming only rebinds every row through
        // notifyDataSetChanged().
        onResumeProc();

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Removes the adapter from the list before the base class tears down the view; the adapter
        // object itself lives on until onDestroy().
        setAdapter(null);

        super.onDestroyView();
    }

    @Override
    protected void onResumeProc() {

    }

    /**
     * Left empty because the list always has rows: a loading placeholder, data or an empty message
     * for each section, plus the trailing EmptySection.
     */
    @Override
    public void addEmptyItem() {
        // do nothing as the adapter always has elements
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initListAdapter() {
        setupRecyclerView();

        // Clicks are handled only for valid ids. A station that is not playable shows the
        // blacklist dialog; otherwise the details screen opens with the station's podcast flag.
        mAdapter = new SectionedMixedAdapter(getActivity(), mBus, 2, new OnItemClickListener() {
            @Override
            public void onClick(Item item, int position, long id) {

                if (ApiConst.isValidId(id)) {
                    if (ApiConst.isValidId(id)) {
                        // For id 42 the tracked button name is the gtm_buttonStation string
                        // followed by "_42".
                        mTracker.trackButton(
                                getResources().getString(R.string.gtm_buttonStation) + "_" + id);
                    }

                    if (!((PlayableItem) item).getStation().isStationPlayable()) {
                        DialogUtils.showErrorDialogBlackListedStation(getActivity());
                    } else if (item instanceof PlayableItem) {
                        PlayableItem playableItem = (PlayableItem) item;
                        DetailsActivity.show(
                                getActivity(),
                                id,
                                playableItem.getStation().isPodcast()
                        );
                    }
                }
            }
        });
        // Playback starts only for a valid station id; the podcast episode id is passed on without
        // a check.
        mAdapter.setPlayableActionListener(new PlayableActionListener() {
            @Override
            public void play(long stationId, long podcastEpisodeId) {
                if (ApiConst.isValidId(stationId)) {
                    playViaSequencer(stationId, podcastEpisodeId);
                }
            }
        });

        mAdapter.setBookmarkProvider(mBookmarkProvider);

        setAdapter(mAdapter);
    }

    @Override
    public void onAttach(Context context) {
        //Here we can grab a context object
        super.onAttach(context);
    }

    /**
     * Called through fetch(). The order is: user stream, station updates, the five section streams
     * with fetchMyStuff() after the three bookmark streams, and finally the timer and alarm
     * bindings.
     */
    private void subscribe() {
        if (mSessionProvider != null) {
            Observable<User> userObservable = mSessionProvider.getUserObservable();
            if (userObservable != null) {
                // Each user value is ignored; the subscription is kept only so that unsubscribe()
                // can end it.
                mUserSubscription = userObservable.subscribe(
                        new Action1<User>() {
                            @Override
                            public void call(User user) {
                            }
                        }
                );
            }
        }

        // A new group is created on every call and replaces any earlier one in the field.
        mListSubscriptions = new CompositeSubscription();

        //TODO Consider if this should not be handled inside the view model.
        mListSubscriptions.add(
                mViewModel.getStationUpdate(new GetStationUpdateAction(mViewModel), this)
        );

        //Recently listened
        HockeyAppHandler.appendToMoreDebugInfo(TAG, "RecentlyListened - Subscribing to recently listened stations");

        // Only this stream and the recommended one get an ApiObserver, so only these two sections
        // switch to an empty message on an API error; the bookmark sections have none.
        mListSubscriptions.add(
                mViewModel.getRecentlyListenedStations(
                        new SectionObserver(SECTION_RECENTLY_LISTENED, mAdapter), new ApiObserver(SECTION_RECENTLY_LISTENED))
        );

        // Bookmarks
        HockeyAppHandler.appendToMoreDebugInfo(TAG, "Bookmarks - Subscribing to station bookmarks");

        mListSubscriptions.add(
                mViewModel.getStationBookmarks(
                        new SectionObserver(SECTION_STATION_BOOKMARKS, mAdapter))
        );

        HockeyAppHandler.appendToMoreDebugInfo(TAG, "Bookmarks - Subscribing to song bookmarks");

        mListSubscriptions.add(
                mViewModel.getSongBookmarks(
                        new SectionObserver(SECTION_SONG_BOOKMARKS, mAdapter))
        );

        HockeyAppHandler.appendToMoreDebugInfo(TAG, "Bookmarks - Subscribing to podcast bookmarks");

        mListSubscriptions.add(
                mViewModel.getPodcastBookmarks(
                        new SectionObserver(SECTION_PODCAST_BOOKMARKS, mAdapter))
        );

        // Called only after the three bookmark observers have been subscribed.
        mViewModel.fetchMyStuff();

        // Recommend
        HockeyAppHandler.appendToMoreDebugInfo(TAG, "Recommend - Subscribing to recommended stations");

        mListSubscriptions.add(
                mViewModel.getRecommendedStations(
                        new SectionObserver(SECTION_RECOMMENDED, mAdapter), new ApiObserver(SECTION_RECOMMENDED))
        );

        // Timer
        HockeyAppHandler.appendToMoreDebugInfo(TAG, "Sleep Timer - Subscribing to sleep timer");

        mTimerViewModel.bind();

        // Alarm
        HockeyAppHandler.appendToMoreDebugInfo(TAG, "Alarm - Subscribing to Alarm");

        // Passes the base class's media controller, so this must run while that controller is
        // available.
        mAlarmViewModel.bind(getMediaController());
    }

    /**
     * Both fields are set to null afterwards, so the next subscribe() starts with new
     * subscriptions.
     */
    private void unsubscribe() {

        RxUtils.safeUnsubscribe(mListSubscriptions);
        RxUtils.safeUnsubscribe(mUserSubscription);

        mTimerViewModel.unbind();
        mAlarmViewModel.unbind();

        mListSubscriptions = null;
        mUserSubscription = null;
    }

    /**
     * Initialize the list sections with loading sections
     */
    private void initializeViewWithLoadingSections() {
        // Prepare sections
        LoadingSection sectionRecentlyPlayed = new LoadingSection(
                SectionHeaderUtils.getStationSectionHeader(getActivity().getApplicationContext(), StationSectionType.RECENT),
                -1
        );

        LoadingSection sectionStationBookmarks = new LoadingSection(
                SectionHeaderUtils.getStationSectionHeader(getActivity().getApplicationContext(), StationSectionType.MY_STATIONS),
                -1
        );

        LoadingSection sectionSongBookmarks = new LoadingSection(
                //TODO pass different string
                SectionHeaderUtils.getSongSectionHeader(getActivity().getApplicationContext(), SongSectionType.MY_SONGS),
                -1
        );

        LoadingSection sectionPodcastBookmarks = new LoadingSection(
                SectionHeaderUtils.getStationSectionHeader(getActivity().getApplicationContext(), StationSectionType.MY_PODCASTS),
                -1
        );

        LoadingSection sectionRecommended = new LoadingSection(
                SectionHeaderUtils.getStationSectionHeader(getActivity().getApplicationContext(), StationSectionType.RECOMMENDED),
                -1
        );

        mAdapter.addSection(SECTION_RECENTLY_LISTENED, sectionRecentlyPlayed);
        mAdapter.addSection(SECTION_STATION_BOOKMARKS, sectionStationBookmarks);
        mAdapter.addSection(SECTION_SONG_BOOKMARKS, sectionSongBookmarks);
        mAdapter.addSection(SECTION_PODCAST_BOOKMARKS, sectionPodcastBookmarks);
        mAdapter.addSection(SECTION_RECOMMENDED, sectionRecommended);
        // Index 5 (SECTION_RECOMMENDED + 1) lies outside the range that placeEmptySection()
        // handles, so this trailing section never gets an empty message.
        mAdapter.addSection(SECTION_RECOMMENDED + 1, new EmptySection());
    }

    /**
     * Set a valid section heading and message about empty data (for non-loading sections)
     * @param section the index of the section
     */
    private void placeEmptySection(int section) {
        // getActivity() is null once the fragment is detached; in that case the error is dropped
        // and the loading section stays as it is.
        Activity activityReference = getActivity();
        if (activityReference != null) {
            Context context = activityReference.getApplicationContext();

            String header;
            String emptyMessage;
            switch (section) {
                case SECTION_RECENTLY_LISTENED:
                    header = SectionHeaderUtils.getStationSectionHeader(context, StationSectionType.RECENT);
                    emptyMessage = SectionHeaderUtils.getEmptyStationSectionMessage(context, StationSectionType.RECENT);
                    break;
                case SECTION_STATION_BOOKMARKS:
                    header = SectionHeaderUtils.getStationSectionHeader(context, StationSectionType.MY_STATIONS);
                    emptyMessage = SectionHeaderUtils.getEmptyStationSectionMessage(context, StationSectionType.MY_STATIONS);
                    break;
                case SECTION_SONG_BOOKMARKS:
                    header = SectionHeaderUtils.getSongSectionHeader(context, SongSectionType.MY_SONGS);
                    emptyMessage = SectionHeaderUtils.getEmptySongSenctionMessage(context, SongSectionType.MY_SONGS);
                    break;
                case SECTION_PODCAST_BOOKMARKS:
                    header = SectionHeaderUtils.getStationSectionHeader(context, StationSectionType.MY_PODCASTS);
                    emptyMessage = SectionHeaderUtils.getEmptyStationSectionMessage(context, StationSectionType.MY_PODCASTS);
                    break;
                case SECTION_RECOMMENDED:
                    header = SectionHeaderUtils.getStationSectionHeader(context, StationSectionType.RECOMMENDED);
                    emptyMessage = SectionHeaderUtils.getEmptyStationSectionMessage(context, StationSectionType.RECOMMENDED);
                    break;
                default:
                    // Any other index, for example 5 for the trailing EmptySection slot, throws
                    // instead of adding a section.
                    throw new IllegalStateException("There are only sections from 0 to " + SECTION_RECOMMENDED);
            }

            // Added under the same index key that the loading section for this section used.
            mAdapter.addSection(section, new NoElementsSection(header, emptyMessage, -1));
        }
    }

    /**
     * Sets whether to skip the first invocation of the page tracking event.
     */
    public void setSkipFirstTrackingEvent(boolean skipFirst) {
        mSkipFirstTrackingEvent = skipFirst;
    }

    public boolean isSkipFirstTrackingEvent() {
        return mSkipFirstTrackingEvent;
    }

    @Override
    public void retryToLoadContent() {
        //do nothing as there is currently no mechanism like that for this fragment
    }

    /**
     * Public entry point that only runs subscribe(); each call builds a new set of subscriptions.
     */
    public void fetch() {
        subscribe();
    }

    @Override
    public void onDestroy() {
        // Unsubscribing before the adapter is cleared and set to null stops any observer from
        // writing into the adapter after it is gone.
        unsubscribe();

        mAdapter.clear();
        mAdapter = null;
        mRecyclerView.setAdapter(null);
        mRecyclerView = null;

        mLinearLayoutManager = null;

        super.onDestroy();
    }

    /**
     * Raw Observer that only reacts to onError by showing the empty message for its section;
     * values and completion are ignored.
     */
    private class ApiObserver implements Observer {

        final int section;

        ApiObserver(int section) {
            this.section = section;
        }

        @Override
        public void onCompleted() {}

        @Override
        public void onError(Throwable e) {
            placeEmptySection(section);
        }

        @Override
        public void onNext(Object o) {}
    }

    /**
     * Static and holding the view model only weakly, so the station-update subscription keeps
     * neither this fragment nor the view model reachable.
     */
    private static class GetStationUpdateAction implements Action1<Long> {

        WeakReference<MyStuffViewModel> mViewModelWeak;

        public GetStationUpdateAction(MyStuffViewModel myStuffViewModel) {
            mViewModelWeak = new WeakReference<>(myStuffViewModel);
        }

        @Override
        public void call(Long o) {
            MyStuffViewModel viewModelStrong = mViewModelWeak.get();
            if (viewModelStrong != null) {
                // The emitted Long is not used; each emission only starts the refresh, and nothing
                // happens once the view model has been collected.
                viewModelStrong.updateRecentlyListenedStation(
                        new IgnoreApiErrorObserver<>()
                );
            }
        }
    }
}
