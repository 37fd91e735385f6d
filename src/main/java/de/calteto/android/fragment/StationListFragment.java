/*
 * Shared base for paginated station lists shown in a RecyclerView with endless scrolling.
 * onActivityCreated wires up the adapter and the scroll listener. onResume and retryToLoadContent
 * both go through onResumeProc to fetchContent, which replaces the subclass's subscription and,
 * while the adapter is empty, shows the loading indicator and asks the subclass for the first
 * page. Results reach StationListObserver, which appends stations and end markers, and failures
 * reach ApiErrorObserver, which shows the content-not-available container. The hosting activity
 * must be a StationListActivity, because the observer casts to it.
 */
package de.calteto.android.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Bus;

import de.calteto.android.R;
import de.calteto.android.activity.DetailsActivity;
import de.calteto.android.activity.StationListActivity;
import de.calteto.android.api.ApiConst;
import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.api.rx.ApiObserver;
import de.calteto.android.api.rx.ModelObserver;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.listeners.EndlessRecyclerOnScrollListener;
import de.calteto.android.listeners.PlayableActionListener;
import de.calteto.android.recyclerview.SimplePlayableAdapter;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;
import de.calteto.android.recyclerview.items.PlayableItem;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.util.DialogUtils;
import de.calteto.android.util.RxUtils;
import de.calteto.android.view.ContentIsNotAvailableHelper;
import de.calteto.android.viewmodel.type.StationSectionType;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public abstract class StationListFragment extends PaginatedListFragment {
    private static final String TAG = StationListFragment.class.getName();

    @Inject
    NowPlayingByStationsProvider mNowPlayingProvider;
    @Inject
    Bus mBus;

    SimplePlayableAdapter mAdapter;
    Subscription mSubscription;

    View mLoadingIndicator;
    /**
     * When false, loading a new page never appends a progress item; the default is true.
     */
    private boolean shouldShowProgressSpinner = true;

    public void setShouldShowProgressSpinner(boolean shouldShowProgressSpinner) {
        this.shouldShowProgressSpinner = shouldShowProgressSpinner;
    }

    /**
     * Does nothing on the fragment itself; end-of-list markers are added through
     * mAdapter.addEmptyItem instead.
     */
    @Override
    public void addEmptyItem() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.layout_long_list_with_filter, container, false);

        setMediaCallback(new MediaControllerCompat.Callback() {
            @Override
            public void onPlaybackStateChanged(@NonNull PlaybackStateCompat state) {
                if (state == null) {
                    return;
                }
            }
        });
        // Looked up once here; fetchContent and both observers toggle its visibility, so they rely
        // on onCreateView having run.
        mLoadingIndicator = layout.findViewById(R.id.container_loadingIndicator);
        return layout;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpListAdapter();

        setContinuousScrolling();

        // Filter buttons and filter logic are set up only for subclasses that also implement
        // FilteredList, and only after the adapter and the scroll listener exist.
        if (this instanceof FilteredList) {
            FilteredList filteredList = (FilteredList) this;
            filteredList.makeFilterButtonsVisible();
            filteredList.initializeFiltersLogic();
        }
    }

    private void setContinuousScrolling() {
        // Earlier listeners are removed first so that only one endless listener is active, since
        // both onActivityCreated and resetList call this method.
        mRecyclerView.clearOnScrollListeners();
        mEndlessScrollListener = new EndlessRecyclerOnScrollListener(
                (LinearLayoutManager) mRecyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // A zero count means the list is still empty, so no page is requested here; the
                // first page comes from fetchFirstPage instead.
                if (totalItemsCount > 0) {
                    onLoadNewPage(page, totalItemsCount);
                }
                // A progress item is appended only when the count is a multiple of 20: 40 items
                // adds one and 35 does not, so a short last page shows no spinner.
                if (shouldShowProgressSpinner && totalItemsCount % 20 == 0) {
                    mAdapter.addProgressItem();
                }
            }
        };
        mRecyclerView.addOnScrollListener(mEndlessScrollListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeProc();
    }

    @Override
    public void onPause() {
        super.onPause();
        unsubscribe();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mAdapter.clear();
    }

    private void setUpListAdapter() {
        // Init the recycler view
        mRecyclerView = (RecyclerView) getView().findViewById(R.id.recycler_view);

        mLinearLayoutManager = new LinearLayoutManager(getActivity());

        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // Set cache of items to share across ViewHolder queues
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(1, 10);

        // Create adapter with the play and item click listeners
        mAdapter = new SimplePlayableAdapter(getActivity(),
                mBus,
                new PlayableActionListener() {
                    @Override
                    public void play(final long stationId, final long podcastEpisode) {
                        if (ApiConst.isValidId(stationId)) {
                            playViaSequencer(stationId, podcastEpisode);
                        }
                    }
                },
                new OnItemClickListener() {
                    @Override
                    public void onClick(Item item, int position, long id) {
                        if (item instanceof PlayableItem) {
                            StrippedStation station = ((PlayableItem) item).getStation();
                            if (ApiConst.isValidId(id)) {
                                // Every click with a valid id is tracked under the label name_id,
                                // so a station named Foo with id 7 gives "Foo_7", before the code
                                // decides what to open.
                                mTracker.trackButton(
                                        ButtonEvent.STATION,
                                        station.getName() + "_" + station.getId(),
                                        "",
                                        -1);

                                // A station that is not playable shows an error dialog instead of
                                // opening; otherwise the details activity opens in podcast or
                                // station mode.
                                if (!station.isStationPlayable()) {
                                    DialogUtils.showErrorDialogBlackListedStation(getActivity());
                                } else if (item instanceof PlayableItem) {
                                    DetailsActivity.show(getActivity(), id, station.isPodcast());
                                }
                            }
                        }
                    }
                });

        mRecyclerView.setAdapter(mAdapter);

    }

    void unsubscribe() {
        RxUtils.safeUnsubscribe(mSubscription);
    }

    abstract Subscription subscribe();

    @Override
    public void retryToLoadContent() {
        onResumeProc();
    }

    /**
     * Used both on resume and on retry, so a retry re-subscribes and reloads in the same way as
     * returning to the screen.
     */
    @Override
    protected void onResumeProc() {
        fetchContent();
        mAdapter.notifyDataSetChanged();
    }

    public void fetchContent() {
        // The old subscription is dropped before a new one replaces it, so at most one is held in
        // mSubscription. The first page is requested only while the adapter is empty; a resume
        // with rows already present just re-subscribes.
        unsubscribe();

        mSubscription = subscribe();

        if (mAdapter.isEmpty()) {
            mLoadingIndicator.setVisibility(View.VISIBLE);
            fetchFirstPage();
        }
    }

    /**
     * Clears all rows and rebuilds the endless listener, so page counting restarts from an empty
     * list.
     */
    protected void resetList() {
        mRecyclerView.clearOnScrollListeners();
        mAdapter.clear();
        setContinuousScrolling();
    }

    abstract void fetchFirstPage();

    /**
     * Receives each page of stations; mType goes to the adapter so the added rows are tagged with
     * their section type.
     */
    class StationListObserver extends ModelObserver<List<StrippedStation>> {

        StationSectionType mType;

        StationListObserver(StationSectionType type) {
            mType = type;
        }

        @Override
        public void onNext(List<StrippedStation> stations) {
            super.onNext(stations);

            // For the RECENT list, each emission replaces the whole list instead of adding a page
            // to it.
            if (((StationListActivity) getActivity()).getStationType().compareTo(StationSectionType.RECENT) == 0) {
                mAdapter.clear();
            }

            // The progress item added by onLoadMore is removed before new rows go in, so it never
            // ends up among them.
            mAdapter.removeProgressItem();

            if (stations != null && !stations.isEmpty()) {
                mAdapter.addStations(stations, mType);
            }

            // An empty or null page ends paging: the scroll listeners are removed and an end item
            // is added. A non-empty page whose size is not a multiple of 10 counts as the last
            // page: 15 stations (15 % 10 = 5) adds the end item, while 20 does not.
            if (stations == null || stations.isEmpty()) {
                mRecyclerView.clearOnScrollListeners();

                mAdapter.addEmptyItem();
            } else if (stations.size() % 10 > 0) {
                // we are after last page, need to notify that the end of the list
                mAdapter.addEmptyItem();
                mAdapter.notifyDataSetChanged();
            }

            mLoadingIndicator.setVisibility(View.GONE);

            // TOP_STATIONS and LOCAL_STATIONS lists append an empty item on every emission, in
            // addition to any end item added above.
            if (((StationListActivity) getActivity()).getStationType().compareTo(StationSectionType.TOP_STATIONS) == 0 ||
                    ((StationListActivity) getActivity()).getStationType().compareTo(StationSectionType.LOCAL_STATIONS) == 0) {
                mAdapter.addEmptyItem();
            }

            ContentIsNotAvailableHelper.hideContainer(getActivity(), getView(), mBus);
        }
    }

    /**
     * On failure the loading indicator and the progress row are cleared before the not-available
     * container is shown; the error, this fragment and the tracker are handed to the helper.
     */
    class ApiErrorObserver extends ApiObserver {
        @Override
        public void onError(Throwable e) {
            super.onError(e);

            mLoadingIndicator.setVisibility(View.GONE);
            mAdapter.removeProgressItem();

            ContentIsNotAvailableHelper.showContainer(getActivity(), e, getView(), StationListFragment.this, mTracker);
        }
    }

}
