/*
 * An abstract base for screens that show the details of one station. On each resume, or on a
 * retry, it cancels the previous subscriptions and asks DetailsViewModel for the station with
 * getPlayableId(). The answer goes to a StationObserver that holds the fragment only weakly. On
 * success the observer stores the station, reports it to tracking, calls the subclass hook
 * loadSections, starts app indexing and hides the error container. On error it shows that
 * container instead. A media callback calls loadNowPlaying when incoming metadata carries the
 * current station's id, and the host activity must implement FragmentContainer.
 */
package de.calteto.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Bus;

import de.calteto.android.R;
import de.calteto.android.api.ApiConst;
import de.calteto.android.api.app.indexing.AppIndexingApiManager;
import de.calteto.android.api.model.PodcastUrl;
import de.calteto.android.api.model.Station;
import de.calteto.android.content.BookmarkProvider;
import de.calteto.android.interfaces.AppIndexingScreen;
import de.calteto.android.listeners.PlayableActionListener;
import de.calteto.android.recyclerview.SectionedMixedAdapter;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;
import de.calteto.android.util.RxUtils;
import de.calteto.android.view.ContentIsNotAvailableHelper;
import de.calteto.android.viewmodel.AlarmViewModel;
import de.calteto.android.viewmodel.DetailsViewModel;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import rx.Observer;
import rx.subscriptions.CompositeSubscription;

public abstract class DetailsFragment extends BaseTrackingRecyclerViewFragment
        implements AppIndexingScreen {

    private static final String TAG = DetailsFragment.class.getSimpleName();

    // Must be implemented by the hosting activity to receive item clicks
    public interface FragmentContainer {

        void onPodcastItemClicked(long podcastUuid);

        void onPodcastEpisodeClicked(PodcastUrl podcastUrl);

        void onStationItemClicked(long stationUuid);
    }

    /**
     * Load MAX_GENRES number of genres information
     */
    private static final int MAX_GENRES = 3;

    @Inject
    DetailsViewModel mViewModel;

    @Inject
    BookmarkProvider mBookmarkProvider;

    @Inject
    AlarmViewModel mAlarmViewModel;

    @Inject
    Bus mBus;

    /**
     * The fragmentContainer is used to notify about changes with station/podcast item
     * clicks (events)
     */
    FragmentContainer mFragmentContainer;

    /**
     * Replaced by a new instance in every onResumeProc. Before the first call it is null, so that
     * first unsubscribe hands RxUtils.safeUnsubscribe a null value.
     */
    CompositeSubscription mSubscriptions;

    SectionedMixedAdapter mAdapter;

    /**
     * Set only by StationObserver.onNext. While it is null, the media callback ignores all
     * metadata.
     */
    private Station mStation;

    /**
     * Created anew for each station that onNext delivers. onStop stops indexing but keeps the
     * object, while onDestroy and pageIndexingDisconnect disconnect it and drop it.
     */
    private AppIndexingApiManager mAppIndexingManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Casts the host activity so that item clicks can be forwarded to it. A host that does
            // not implement the interface fails here with a message that names the context.
            mFragmentContainer = (FragmentContainer) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement Fragment Container");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setMediaCallback(new MediaControllerCompat.Callback() {
            @Override
            public void onMetadataChanged(MediaMetadataCompat metadata) {
                if (metadata != null) {
                    Log.d(TAG, "Received metadata state change to mediaId=" + metadata.getDescription().getMediaId()
                            + " song=" + metadata.getDescription().getTitle()
                    );

                    // The station id is read from the long stored under METADATA_KEY_YEAR. For
                    // example, with mStation.getId() equal to 42 and metadata holding 42,
                    // loadNowPlaying(mStation) runs; any other value does nothing.
                    long api_station_uuid = metadata.getLong(MediaMetadataCompat.METADATA_KEY_YEAR);

                    if (mStation != null && api_station_uuid == mStation.getId()) {
                        loadNowPlaying(mStation);
                    }
                }
            }
        });

        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.layout_recycler_view_generic, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initList must come first: it creates mAdapter, so the adapter already exists when the
        // subclass hook initializeWithLoadingSections runs.
        initList();
        initializeWithLoadingSections();
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeProc();
    }

    @Override
    public void retryToLoadContent() {
        // A retry goes through the same path as a resume, so it cancels and re-issues the station
        // request.
        onResumeProc();
    }

    @Override
    protected void onResumeProc() {
        // The old subscriptions are cancelled before the new composite replaces them. Without
        // this, repeated resumes or retries would leave several station requests delivering to the
        // same fragment.
        unsubscribe();
        mSubscriptions = new CompositeSubscription();

        fetchStation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // unsubscribe also unbinds the alarm view model, so that happens on every pause as well as
        // before every reload.
        unsubscribe();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mFragmentContainer = null;

        // The adapter reference is dropped both here and in the base class, so nothing keeps it
        // past detach. initList builds a new one on the next onActivityCreated.
        mAdapter = null;
        setAdapter(null);
    }

    private void fetchStation() {
        // Adding the subscription to mSubscriptions lets unsubscribe cancel it. StationObserver is
        // static and holds the fragment only weakly, so a pending request does not keep a
        // destroyed fragment alive.
        mSubscriptions.add(mViewModel.getStation(getPlayableId(), new StationObserver(this)));
    }

    private void unsubscribe() {
        RxUtils.safeUnsubscribe(mSubscriptions);
        mAlarmViewModel.unbind();
    }

    /**
     * Sets up the recycler view and its adapter, registering a
     * {@link PlayableActionListener} that plays the clicked item.
     */
    private void initList() {
        setupRecyclerView();

        mAdapter = new SectionedMixedAdapter(getActivity(), mBus, 2, defineOnItemClickedListener());
        mAdapter.setPlayableActionListener(new PlayableActionListener() {
            @Override
            public void play(long stationId, long podcastId) {
                // A valid station id is played together with the given podcast id. Otherwise the
                // podcast is replaced by -1: for example, play(invalidId, 7) becomes
                // playViaSequencer(invalidId, -1).
                if (ApiConst.isValidId(stationId)) {
                    playViaSequencer(stationId, podcastId);
                } else {
                    playViaSequencer(stationId, -1);
                }
            }

        });
        mAdapter.setBookmarkProvider(mBookmarkProvider);
        setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        // Disconnects indexing before the base class tears down, and clears the field so a later
        // pageIndexingDisconnect finds nothing to release.
        if (mAppIndexingManager != null) {
            mAppIndexingManager.disconnect();
        }
        mAppIndexingManager = null;

        super.onDestroy();
    }

    @Override
    public void indexPage() {
        // Dereferences mAppIndexingManager without a null check. Within this class it is called
        // only from StationObserver.onNext, right after the manager is assigned.
        mAppIndexingManager.startPageIndexing();
    }

    @Override
    public void pageIndexingDisconnect() {
        if (mAppIndexingManager != null) {
            mAppIndexingManager.disconnect();
        }
        mAppIndexingManager = null;
    }

    @Override
    public void onStop() {
        // Only stops indexing. The manager survives, so the next station delivery or onDestroy
        // still handles it.
        if (mAppIndexingManager != null) {
            mAppIndexingManager.stopPageIndexing();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /////////////////////////////////////////////////////////////
    //
    // Methods to override
    //
    /////////////////////////////////////////////////////////////

    abstract PlayableActionListener definePlayableActionListener(Station station);

    abstract OnItemClickListener defineOnItemClickedListener();

    abstract String getPlayableStationSubdomain();

    /**
     * The id passed to DetailsViewModel.getStation on every resume and retry.
     */
    abstract long getPlayableId();

    abstract void initializeWithLoadingSections();

    /**
     * Called with each station that StationObserver.onNext delivers, after tracking has been
     * updated and before indexing starts.
     */
    abstract void loadSections(Station station);

    /**
     * Called from the media callback, but only when the metadata id equals the id of the stored
     * station.
     */
    abstract void loadNowPlaying(Station station);

    /**
     * Called by ApiObserver.onError with the position that observer was created for.
     */
    abstract void placeEmptySectionAtPosition(int position);

    /////////////////////////////////////////////////////////////
    //
    // Inner Classes
    //
    /////////////////////////////////////////////////////////////

    private static class StationObserver implements Observer<Station> {

        /**
         * A weak reference, so that a station result arriving after the fragment has been
         * collected is simply dropped.
         */
        WeakReference<DetailsFragment> mFragWeak;

        public StationObserver(DetailsFragment mFrag) {
            mFragWeak = new WeakReference<>(mFrag);
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // If the fragment is gone the error is discarded. Otherwise the not-available
            // container is shown, using the fragment's view and tracker.
            DetailsFragment frag = mFragWeak.get();
            if (frag != null) {
                Log.e(TAG, "onError");
                ContentIsNotAvailableHelper.showContainer(
                        frag.getActivity(),
                        e,
                        frag.getView(),
                        frag,
                        frag.mTracker
                );
            }
        }

        @Override
        public void onNext(Station station) {

            Log.d(TAG, "getStationById - onNext(): " + station.getId() + ", " + Thread.currentThread());

            DetailsFragment frag = mFragWeak.get();
            if (frag != null) {
                // The station is stored first, so the media callback can match metadata against it
                // from this point on.
                frag.mStation = station;
                frag.addSubContentDataEntryToTracking(station.getName());

                frag.trackScreen();

                String mStationSubdomain = station.getSubdomain();
                String mStationName = station.getName();

                frag.loadSections(station);

                // Indexing is set up for the page type "station", using the station's name and
                // subdomain.
                frag.mAppIndexingManager = new AppIndexingApiManager(frag.getActivity(), "station", mStationName, mStationSubdomain);
                frag.indexPage();

                // Hiding the container here undoes an error display left by an earlier failed
                // attempt, such as one followed by retryToLoadContent.
                ContentIsNotAvailableHelper.hideContainer(frag.getActivity(), frag.getView(), frag.mBus);
            }
        }
    }

    /**
     * A non-static inner class, so it can call the fragment's placeEmptySectionAtPosition. Values
     * and completion are ignored; only an error changes the list, by placing an empty section at
     * the stored position.
     */
    class ApiObserver implements Observer {

        final int position;

        ApiObserver(int position) {
            this.position = position;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            placeEmptySectionAtPosition(position);
        }

        @Override
        public void onNext(Object o) {

        }
    }

}
