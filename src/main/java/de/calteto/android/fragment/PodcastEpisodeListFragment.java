/*
 * Shows a paged list of one podcast's episodes; the podcast id is parsed from the STATION_ID facet
 * of the "facets" argument. On resume with an empty adapter, it shows the loading indicator and
 * requests page 1. The scroll listener's onLoadMore asks for further pages, and every request
 * first cancels the previous one. PodcastEpisodesSectionObserver appends each loaded section and
 * hides the indicator; on error it shows the not-available container instead. The hosting activity
 * must implement FragmentContainer, which receives clicked episodes.
 */
package de.calteto.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Bus;

import de.calteto.android.R;
import de.calteto.android.api.ApiConst;
import de.calteto.android.api.facets.Facets;
import de.calteto.android.api.facets.PodcastEpisodesFacets;
import de.calteto.android.api.model.PodcastEpisodeSection;
import de.calteto.android.api.model.PodcastUrl;
import de.calteto.android.api.model.Station;
import de.calteto.android.api.rx.ModelObserver;
import de.calteto.android.content.StationProvider;
import de.calteto.android.listeners.EndlessRecyclerOnScrollListener;
import de.calteto.android.listeners.PlayableActionListener;
import de.calteto.android.recyclerview.PodcastEpisodeAdapter;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;
import de.calteto.android.recyclerview.items.PlayableEpisodeItem;
import de.calteto.android.util.RxUtils;
import de.calteto.android.view.ContentIsNotAvailableHelper;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

public class PodcastEpisodeListFragment extends PaginatedListFragment implements OnItemClickListener {
    private static final String TAG = PodcastEpisodeListFragment.class.getSimpleName();


    /**
     * Set by the generated Dagger adapter. mBus goes to the episode adapter and to the
     * not-available helper, and mProvider loads the episode pages.
     */
    @Inject
    Bus mBus;

    @Inject
    StationProvider mProvider;

    private View mLoadingIndicator;

    private PodcastEpisodeAdapter mAdapter;

    private Subscription mSubscription;

    private FragmentContainer mFragmentContainer;

    /**
     * Never changed in this class, so the spinner check in onLoadMore depends only on the item
     * count.
     */
    private boolean shouldShowProgressSpinner = true;

    /**
     * The facets must hold STATION_ID as a numeric string, because getPodcastId parses it with
     * Long.parseLong.
     */
    public static PodcastEpisodeListFragment newInstance(Facets facets) {
        PodcastEpisodeListFragment fragment = new PodcastEpisodeListFragment();

        Bundle args = new Bundle();
        args.putParcelable("facets", facets);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails at attach time with a readable message if the activity cannot receive episode
        // clicks.
        try {
            mFragmentContainer = (FragmentContainer) activity;
        } catch (ClassCastException cce) {
            throw new ClassCastException(activity.toString() + " must implement Fragment Container");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_recycler_view_generic, container, false);
        mLoadingIndicator = rootView.findViewById(R.id.container_loadingIndicator);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpListAdapter();
        setContinuousScrolling();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A list that already has items is kept on resume instead of being fetched again.
        if (mAdapter.isEmpty()) {
            onResumeProc();
        }
    }

    @Override
    protected void onResumeProc() {
        mLoadingIndicator.setVisibility(View.VISIBLE);
        subscribe(1);
    }

    private void subscribe(int page) {
        // Cancels the running request first, so results of an older page or retry stop arriving
        // once a new one starts.
        unsubscribe();
        mSubscription = mProvider.getPodcastsEpisodesByPodcastId(getPodcastId(), page, getPodcastId(), new PodcastEpisodesSectionObserver());
    }

    private void unsubscribe() {
        RxUtils.safeUnsubscribe(mSubscription);
    }

    private void setUpListAdapter() {
        setupRecyclerView();


        // Play requests are forwarded only when both ids pass the ApiConst validity checks;
        // otherwise the tap does nothing.
        mAdapter = new PodcastEpisodeAdapter(getActivity(), mBus, new PlayableActionListener() {
            @Override
            public void play(long podcastId, long episodeId) {
                if (ApiConst.isValidId(podcastId) && ApiConst.isValidPodcastEpisode(episodeId))
                    playViaSequencer(podcastId, episodeId);
            }
        }, this, getmMediaController());

        setAdapter(mAdapter);
    }


    private long getPodcastId() {
        // Parsed on each call rather than cached; a non-numeric facet throws NumberFormatException
        // here.
        Facets facets = getArguments().getParcelable("facets");
        return Long.parseLong(facets.getFacet(PodcastEpisodesFacets.STATION_ID));
    }

    @Override
    public void onClick(Item item, int position, long id) {
        // The clicked episode's URL is handed straight to the hosting activity.
        PlayableEpisodeItem episodeItem = (PlayableEpisodeItem) item;
        PodcastUrl episodeUrl = episodeItem.getPodcastUrl();
        mFragmentContainer.onPodcastEpisodeClicked(episodeUrl);
    }

    @Override
    public void retryToLoadContent() {
        // A retry restarts from page 1 with the loading indicator shown.
        onResumeProc();
    }

    private void setContinuousScrolling() {
        // Removes earlier scroll listeners so only this paging listener reacts to scrolling.
        mRecyclerView.clearOnScrollListeners();
        mEndlessScrollListener = new EndlessRecyclerOnScrollListener((LinearLayoutManager) mRecyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                String.format("onLoadMore page:%d totalItemsCount:%d", page, totalItemsCount);
                // A count of zero means nothing has loaded yet, so no page is requested.
                if (totalItemsCount > 0) {
                    PodcastEpisodeListFragment.this.onLoadNewPage(page, totalItemsCount);
                }

                // A progress item is appended only when the count is a multiple of 20. For
                // example, 40 items adds one, but 37 does not.
                if (shouldShowProgressSpinner && totalItemsCount % 20 == 0) {
                    mAdapter.addProgressItem();
                }
            }
        };
        mRecyclerView.addOnScrollListener(mEndlessScrollListener);
    }

    @Override
    void onLoadNewPage(int page, int totalItemsCount) {
        // Requests the given page, cancelling the previous request, and appends a progress row at
        // the end of the list.
        subscribe(page);
        mAdapter.addProgressItem();
    }

    @Override
    Observable<Station> getModelObservable() {
        return null;
    }

    public interface FragmentContainer {
        public void onPodcastEpisodeClicked(PodcastUrl episodeUrl);
    }

    /**
     * Observer for a single page request; a result is added to the adapter's existing items rather
     * than replacing them.
     */
    private class PodcastEpisodesSectionObserver extends ModelObserver<PodcastEpisodeSection> {
        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);

            mLoadingIndicator.setVisibility(View.GONE);
            // Hides the spinner and shows the not-available container, passing this fragment so
            // the container can call back into it.
            ContentIsNotAvailableHelper.showContainer(getActivity(), throwable, getView(), PodcastEpisodeListFragment.this, mTracker);
        }

        @Override
        public void onNext(PodcastEpisodeSection section) {
            super.onNext(section);

            // Appends the page's episodes, so pages accumulate in the order they arrive.
            mAdapter.addStations(section);

            mLoadingIndicator.setVisibility(View.GONE);

            // Clears any not-available container left over from an earlier failed request.
            ContentIsNotAvailableHelper.hideContainer(getActivity(), getView(), mBus);
        }
    }
}
