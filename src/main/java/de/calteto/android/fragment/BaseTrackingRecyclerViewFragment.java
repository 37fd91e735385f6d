/*
 * Base for list screens built on a RecyclerView: it wires a vertical LinearLayoutManager to the
 * layout's recycler_view, attaches an ItemAdapter, and disconnects visible view holders on
 * destroy. On each resume it records a screen view chosen by the concrete subclass type,
 * optionally carrying extra key/value data collected through addCustomTrackingData. It also
 * registers an ad-event listener on the bus that onPause removes again. Between onStop and onStart
 * it detaches and reattaches a media controller callback, first replaying the current metadata and
 * playback state into it. Play requests and playback errors leave the fragment as events posted on
 * the bus.
 */
package de.calteto.android.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import de.calteto.android.R;
import de.calteto.android.content.RetryToLoadContentInterface;
import de.calteto.android.event.AdCompleteEvent;
import de.calteto.android.event.AdLoadingEvent;
import de.calteto.android.event.ErrorEvent;
import de.calteto.android.event.PlayRequestEvent;
import de.calteto.android.module.Modules;
import de.calteto.android.recyclerview.ItemAdapter;
import de.calteto.android.recyclerview.holders.BaseViewHolder;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.tracking.LinkEvent;
import de.calteto.android.tracking.ScreenEvent;
import de.calteto.android.tracking.Tracker;
import de.calteto.android.tracking.hockeyapp.HockeyAppHandler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * 1. handles the initialisation of the RecyclerView<br>
 * 2. inits the LinearLayoutManager needed next to the RecyclerView<br>
 * 3. tracks the screen when the fragment resumes<br>
 * 4. disconnects the view holders when the fragment is destroyed<br>
 * 5. retains its instance
 */
public abstract class BaseTrackingRecyclerViewFragment extends MediaConsumerFragment
        implements RetryToLoadContentInterface {
    private static final String TAG = BaseTrackingRecyclerViewFragment.class.getSimpleName();
    /**
     * the main item adapter which helps us show our items and manage them...
     */
    protected ItemAdapter mAdapter;
    /**
     * registered on the bus while the fragment is resumed
     */
    AdEventListener mAdEventListener;
    @Inject Tracker mTracker;
    @Inject Bus mBus;
    protected RecyclerView mRecyclerView;
    /**
     * helps us manage our items inside recyclerView
     */
    protected LinearLayoutManager mLinearLayoutManager;
    /**
     * Extra key/value pairs attached to some screen events; entries added before onResume are in
     * the map when trackScreen hands it to the event.
     */
    private HashMap<String, String> mCustomTrackingData = new HashMap<>();
    /**
     * Cached by onStop and onConnected; onStart treats a non-null value as the sign that a
     * controller was seen before and reconnects to it.
     */
    private MediaControllerCompat mMediaController;
    /**
     * media controller callback, registered while connected to the media controller
     */
    protected final MediaControllerCompat.Callback mCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            // nothing to do here
        }

        @Override
        public void onPlaybackStateChanged(@NonNull PlaybackStateCompat state) {
            // nothing to do here
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // keep this fragment instance across configuration changes
        setRetainInstance(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void addCustomTrackingData(String key, String value) {
        // The first value stored for a key wins: adding "subContent" as "a" and then as "b" keeps
        // "a", so a key cannot be overwritten through this method.
        if (!mCustomTrackingData.containsKey(key)) mCustomTrackingData.put(key, value);
    }

    public void addSubContentDataEntryToTracking(String subContentValue) {
        addCustomTrackingData("subContent", subContentValue);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Details, My Stuff and Discover are not tracked by this method; My Stuff and Discover
        // have their own events in trackMainScreen, which callers invoke with a tracker.
        if (!(this instanceof DetailsFragment) && !(this instanceof MyStuffFragment) && !(this instanceof DiscoverFragment)) {
            trackScreen();
        }

        // A new listener is created on each resume and onPause unregisters that same instance, so
        // each resume and pause pair adds and removes one registration.
        mAdEventListener = new AdEventListener();
        if (mBus != null) {
            mBus.register(mAdEventListener);
        }
    }

    public void trackMainScreenFragments(Tracker aTT) {
        trackMainScreen(aTT);
    }

    public boolean trackMainScreen(Tracker aTT) {
        // The result only reports whether a tracker was given: it is true even when no event is
        // sent, for example for a fragment that is neither My Stuff nor Discover.
        boolean retVal = false;

        // Tracks directly through the given tracker
        if (null == aTT) {
            retVal = false;
        } else {
            retVal = true;
            ScreenEvent screenEvent = new ScreenEvent();

            // My Stuff
            if (this instanceof MyStuffFragment) {
                // The skip flag swallows one event: the first call with the flag set only clears
                // it, and the next call sends MY_STUFF.
                if (((MyStuffFragment) this).isSkipFirstTrackingEvent()) {
                    ((MyStuffFragment) this).setSkipFirstTrackingEvent(false);
                } else {
                    screenEvent.event = ScreenEvent.ScreenEventTypes.MY_STUFF;

                }
            }

            // Discover
            else if (this instanceof DiscoverFragment) {
                screenEvent.event = ScreenEvent.ScreenEventTypes.DISCOVER;
            }

            if (screenEvent.event != null)
                aTT.trackScreen(screenEvent);
        }

        return retVal;
    }

    protected void trackScreen() {
        ScreenEvent screenEvent = new ScreenEvent();

        // Editors pick
        if (this instanceof EditorsPickFragment) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.EDITORS_PICK;
        }

        // Near by stations
        else if (this instanceof LocalStationsFragment) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.STATIONS_NEAR_YOU;
        }

        // Top stations
        else if (this instanceof TopStationsFragment) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.TOP_STATIONS;
        }

        // Family stations
        else if (this instanceof FamilyStationsFragment) {
            // Setting the event object to null suppresses tracking for this screen, since the
            // final check tests the object and not its event field.
            screenEvent = null;
        }

        // Podcast
        else if (this instanceof PodcastsFragment) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.PODCASTS;
        }

        // My Stations
        else if (this instanceof MyFavoriteStationsFragment) {
            if (((MyFavoriteStationsFragment) this).isPodcast()) {
                screenEvent.event = ScreenEvent.ScreenEventTypes.MY_PODCASTS;
            } else {
                screenEvent.event = ScreenEvent.ScreenEventTypes.MY_STATIONS;
            }
        }

        // Genre StationListFragment
        else if (this instanceof StationsByGenreFragment) {
            // Tag-filtered list screens attach the custom tracking data, such as a subContent
            // entry added through addSubContentDataEntryToTracking.
            screenEvent.event = ScreenEvent.ScreenEventTypes.CONTENT_OF_A_GENRE;
            screenEvent.setData(mCustomTrackingData);
        }

        // Topic StationListFragment
        else if (this instanceof StationsByTopicFragment) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.CONTENT_OF_A_TOPIC;
            screenEvent.setData(mCustomTrackingData);
        }

        // Country StationListFragment
        else if (this instanceof StationsByCountryFragment) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.CONTENT_OF_A_COUNTRY;
            screenEvent.setData(mCustomTrackingData);
        }

        // Language StationListFragment
        else if (this instanceof StationsByLanguageFragment) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.CONTENT_OF_A_LANGUAGE;
            screenEvent.setData(mCustomTrackingData);
        }

        // City StationListFragment
        else if (this instanceof StationsByCityFragment) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.CONTENT_OF_A_CITY;
            screenEvent.setData(mCustomTrackingData);
        }

        // Recently Listened StationListFragment
        else if (this instanceof RecentlyListenedStationsFragment) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.RECENTLY_LISTENED;
        }

        // Recommended StationListFragment
        else if (this instanceof RecommendedStationsFragment) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.RECOMMENDED;
        }

        // SimilarStations StationListFragment
        else if (this instanceof SimilarStationsFragment) {
            ((SimilarStationsFragment) this).isPodcast();
            // As with family stations, no screen event is sent for similar stations.
            screenEvent = null;
        }

        // LanguageList TagListFragment
        else if (this instanceof LanguagesList) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.LANGUAGES;
        }

        // CountryList TagListFragment
        else if (this instanceof CountriesList) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.COUNTRIES;
        }

        // TopicList TagListFragment
        else if (this instanceof TopicsList) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.TOPICS;
        }

        // CitiesList TagListFragment
        else if (this instanceof CitiesList) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.CITIES;
        }

        // TranslatedTagListFragment
        else if (this instanceof CitiesFromCountryList) {
            // Cities of one country are recorded under the same CITIES type as the full city list.
            screenEvent.event = ScreenEvent.ScreenEventTypes.CITIES;
        } else if (this instanceof GenresList) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.GENRES;
        }

        // Search results
        else if (this instanceof SearchResultFragment) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.SEARCH_RESULTS;
        }

        // Station Details
        else if (this instanceof StationDetailsFragment) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.STATION_DETAILS;
            screenEvent.setData(mCustomTrackingData);
        }

        // Podcast Details
        else if (this instanceof PodcastDetailsFragment) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.PODCAST_DETAILS;
            screenEvent.setData(mCustomTrackingData);
        }

        // Songs tab inside MyStuff
        else if (this instanceof MySongsFragment) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.MY_SONGS;
        }
        // Playlist
        else if (this instanceof PlaylistFragment) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.PLAYLIST_SEE_ALL;
        }

        // Podcast episode list
        else if (this instanceof PodcastEpisodeListFragment) {
            screenEvent.event = ScreenEvent.ScreenEventTypes.PODCAST_EPISODE_SEE_ALL_LIST;
        }

        // Only a null event object stops tracking here, so a fragment that matched no branch still
        // passes an event with its event field unset.
        if (screenEvent != null)
            trackScreen(screenEvent);
    }

    @Override
    public void trackScreen(ScreenEvent aSEvent) {
        // Each of these overrides sends straight to this class's injected tracker.
        mTracker.trackScreen(aSEvent);
    }

    @Override
    public void trackButton(ButtonEvent aBEvent) {
        mTracker.trackButton(aBEvent);
    }

    @Override
    public void trackLink(LinkEvent aLE) {
        mTracker.trackLink(aLE);
    }

    protected void setupRecyclerView() {
        HockeyAppHandler.appendToMoreDebugInfo(TAG, "setUpListAdapter");
        // Without a view or an activity the method leaves mRecyclerView and mLinearLayoutManager
        // unset, so setAdapter afterwards only stores the adapter.
        if (getView() == null || getActivity() == null) return;

        HockeyAppHandler.appendToMoreDebugInfo(TAG, "binding recView and linearLayoutManager");
        mRecyclerView = (RecyclerView) getView().findViewById(R.id.recycler_view);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        // The adapter is not attached here; if setAdapter ran before this method, it must be
        // called again to put mAdapter on the new RecyclerView.
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
    }

    protected void setAdapter(ItemAdapter adapter) {
        mAdapter = adapter;
        // The adapter is stored even without a RecyclerView, so subclasses can still reach it
        // through mAdapter.
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy, while the RecyclerView and its holders are still
        // referenced.
        unsubscribeRXAllViewHolders();
        super.onDestroy();
    }

    @Override
    public List<Object> getModules() {
        List<Object> result = super.getModules();
        //add this set of modules to base module list which will further get injected down
        result.addAll(Arrays.asList(Modules.activityList(getActivity())));
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBus != null) {
            mBus.unregister(mAdEventListener);
        }
    }

    /**
     * Disconnects every visible {@link BaseViewHolder}.
     */
    public void unsubscribeRXAllViewHolders() {
        // Returns early if the list was never set up, as when setupRecyclerView returned before
        // binding its views.
        if (getActivity() == null || mLinearLayoutManager == null || mRecyclerView == null)
            return;

        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            // findViewHolderForLayoutPosition only returns holders for positions currently laid
            // out, so off-screen items give null and are skipped; every holder found is cast to
            // BaseViewHolder, so the adapter must only create that type.
            for (int i = 0; i <= itemCount; i++) {
                BaseViewHolder vh = (BaseViewHolder) mRecyclerView.findViewHolderForLayoutPosition(i);
                if (vh != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("unsubscribeRXAllViewHolders: " + vh.getClass().getSimpleName());
                    vh.disconnect();
                }
            }
        }
    }

    public void addEmptyItem() {
        //for derivation at class level...
    }

    /**
     * return whether the current activity is alive and well
     *
     * @return true if the fragment is attached to an activity
     */
    protected boolean isActivityActive() {
        return getActivity() != null;
    }

    protected abstract void onResumeProc();

    @Override
    public void onStart() {
        super.onStart();
        // A controller is only cached after onStop or onConnected has run, so the very first start
        // does not connect; onConnected has to be called from elsewhere first.
        if (mMediaController != null) {
            onConnected();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The controller is read again from the activity and cached here, which is what later lets
        // onStart reconnect to it.
        mMediaController = getActivity().getSupportMediaController();
        if (mMediaController != null)
            mMediaController.unregisterCallback(mCallback);
    }

    /**
     * connects the callback to the activity's media controller
     */
    public void onConnected() {
        mMediaController = getActivity().getSupportMediaController();
        if (mMediaController != null) {
            // The callback is fed the current metadata and playback state before it is registered,
            // so it starts from the present state instead of waiting for the next change.
            mCallback.onMetadataChanged(mMediaController.getMetadata());
            mCallback.onPlaybackStateChanged(mMediaController.getPlaybackState());
            mMediaController.registerCallback(mCallback);
        }
    }

    @Override
    protected void playViaSequencer(long stationId, long podcastItemId) {
        // Playback itself is left to the bus subscribers of PlayRequestEvent.
        mBus.post(new PlayRequestEvent(stationId, podcastItemId));
    }

    protected void sendErrorWhilePlayingEvent() {
        // Posts a generic error built from the activity, with its message set to "PlayingError",
        // for the bus subscribers of ErrorEvent.
        ErrorEvent ee = ErrorEvent.makeGenericError(getActivity());
        ee.setmMsg("PlayingError");
        mBus.post(ee);
    }

    public MediaControllerCompat getmMediaController() {
        return mMediaController;
    }

    class AdEventListener {
        @Subscribe
        public void handleAdLoadingEvent(AdLoadingEvent r) {
        }
        @Subscribe
        public void handleAdCompleteEvent(AdCompleteEvent r) {
        }
    }
}
