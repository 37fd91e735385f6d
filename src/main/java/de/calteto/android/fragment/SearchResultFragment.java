/*
 * Shows the station search results for one query in a RecyclerView, fed by SearchViewModel. Each
 * resume, reFireQuery and retry runs onResumeProc, which drops the old subscriptions, subscribes
 * SearchObserver to the result stream and starts a page 1 fetch whose errors reach ApiObserver.
 * onPause stores mQuery in mLastQueryBeforePause, and both subscribe and SearchObserver compare
 * the two, so returning to the same query neither clears the list nor shows the spinner at once.
 * The adapter listeners notify the host FragmentContainer and then start playback or open the
 * details screen.
 */
package de.calteto.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Bus;

import de.calteto.android.R;
import de.calteto.android.activity.DetailsActivity;
import de.calteto.android.api.ApiConst;
import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.listeners.EndlessRecyclerOnScrollListener;
import de.calteto.android.listeners.PlayableActionListener;
import de.calteto.android.recyclerview.SimplePlayableAdapter;
import de.calteto.android.recyclerview.interfaces.Item;
import de.calteto.android.recyclerview.interfaces.OnItemClickListener;
import de.calteto.android.recyclerview.items.PlayableItem;
import de.calteto.android.tracking.ButtonEvent;
import de.calteto.android.tracking.hockeyapp.HockeyAppHandler;
import de.calteto.android.util.DialogUtils;
import de.calteto.android.util.RxUtils;
import de.calteto.android.view.ContentIsNotAvailableHelper;
import de.calteto.android.viewmodel.SearchViewModel;
import de.calteto.android.viewmodel.type.StationSectionType;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Displays search results in a RecyclerView
 */
public class SearchResultFragment extends BaseTrackingRecyclerViewFragment
{
    /**
     * Bundle key that newInstance writes the query under and onActivityCreated reads it back from.
     */
    private static final String EXTRA_QUERY = "query";
    private static final String TAG = SearchResultFragment.class.getSimpleName();

    private SimplePlayableAdapter mAdapter;
    @Inject
    Bus mBus;
    @Inject
    SearchViewModel mViewModel;
    private Subscription mFetchSubscription;

    private String mQuery;
    /**
     * Holds the query active at the last onPause, or an empty string once a resume has used it.
     * Because it starts empty, the first subscribe treats any non-empty query as new.
     */
    private String mLastQueryBeforePause = "";

    private ViewGroup mLoadingIndicator;

    private CompositeSubscription mSubscriptions;

    private FragmentContainer mFragmentContainer;

    /**
     * Contract for the host activity: onAttach casts the context to it, and the row listeners call
     * onPlayableItemSelected on it.
     */
    public interface FragmentContainer
    {
        void onPlayableItemSelected();

        Observable<String> getSearchTermObservable();
    }

    public static SearchResultFragment newInstance(final String query)
    {
        final SearchResultFragment f = new SearchResultFragment();

        final Bundle args = new Bundle();
        args.putString(EXTRA_QUERY, query);

        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        try
        {
            // A context that does not implement FragmentContainer fails here, and the exception is
            // rethrown with a message that names the context.
            mFragmentContainer = (FragmentContainer) context;
        }
        catch (final ClassCastException e)
        {
            throw new ClassCastException(context.toString() + " must implement Fragment Container");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Dropped so the detached host is not kept. The row listeners read this field, so they
        // expect the fragment to be attached when they fire.
        mFragmentContainer = null;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View v = inflater.inflate(R.layout.layout_recycler_view_generic, container, false /* attachToRoot */);
        mLoadingIndicator = (ViewGroup) v.findViewById(R.id.container_loadingIndicator);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        final Bundle args = getArguments();
        // getArguments is non-null for instances made by newInstance. The query is read again on
        // every activity creation, so with a retained instance this replaces any query set by
        // reFireQuery.
        mQuery = args.getString(EXTRA_QUERY);

        setUpListAdapter();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        onResumeProc();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        unsubscribe();
        // Stored after unsubscribing, so the next subscribe can tell whether the same query is
        // coming back.
        mLastQueryBeforePause = mQuery;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, so the query fields persist while
        // onCreateView and onActivityCreated still rebuild the views and the adapter.
        setRetainInstance(true);
    }

    public void reFireQuery(final String query)
    {
        HockeyAppHandler.appendToMoreDebugInfo(TAG, toString());

        // Switching the query and rerunning the resume steps cancels the old streams and fetches
        // page 1 of the new term.
        mQuery = query;
        onResumeProc();
    }

    private void subscribe()
    {
        HockeyAppHandler.appendToMoreDebugInfo(TAG, "subscribe() start");

        // Cancelling first keeps at most one result subscription and one fetch alive for this
        // fragment.
        unsubscribe();

        HockeyAppHandler.appendToMoreDebugInfo(TAG, "unsubscribe() finished");

        mSubscriptions = new CompositeSubscription();

        if (mViewModel != null)
        {
            final Subscription sub = mViewModel.subscribeToSearchResults(new SearchObserver());

            HockeyAppHandler.appendToMoreDebugInfo(TAG, "Subscription init finished");

            // A fetch starts only when the result stream subscribed. Otherwise mFetchSubscription
            // stays null from unsubscribe, and the spinner branch below is skipped.
            if (sub != null)
            {
                mSubscriptions.add(sub);

                mFetchSubscription = mViewModel.fetchSearchResults(mQuery, 1, RadioDeApi.SortType.DEFAULT, new ApiObserver());

                HockeyAppHandler.appendToMoreDebugInfo(TAG, "fetchSearchResults performed");
            }

            /*
             * Show the loading indicator only if the query differs from the one
             * that was active before the last pause.
             */
            if (mFetchSubscription != null && mLastQueryBeforePause.compareTo(mQuery) != 0)
            {
                // This branch runs for a new query: the spinner shows and the old rows go until
                // SearchObserver delivers. Take a pause on "jazz" and a resume on "jazz": the
                // marker is emptied instead and the rows stay, so a later onNext compares "" with
                // "jazz" and applies its results. mQuery must not be null here, because
                // String.compareTo throws on null.
                mLoadingIndicator.setVisibility(View.VISIBLE);
                if (mAdapter != null)
                    mAdapter.clear();
            }
            else
                mLastQueryBeforePause = "";


            HockeyAppHandler.appendToMoreDebugInfo(TAG, "subscribe() finished with no crash");
        }
    }

    private void unsubscribe()
    {
        RxUtils.safeUnsubscribe(mSubscriptions);
        RxUtils.safeUnsubscribe(mFetchSubscription);

        // Setting both to null lets subscribe read a null mFetchSubscription as "no fetch started
        // in this round".
        mFetchSubscription = null;
        mSubscriptions = null;
    }

    private void setUpListAdapter()
    {
        setupRecyclerView();

        HockeyAppHandler.appendToMoreDebugInfo(TAG, "setupRecyclerView finished");

        mAdapter = new SimplePlayableAdapter(getActivity(), mBus, new PlayableActionListener()
        {
            @Override
            public void play(final long stationId, final long podcastEpisodeId)
            {
                // Only a valid station id starts playback through the sequencer and notifies the
                // host. Any other id is ignored.
                if (ApiConst.isValidId(stationId))
                {
                    playViaSequencer(stationId, podcastEpisodeId);
                    mFragmentContainer.onPlayableItemSelected();
                }
            }
        }, new OnItemClickListener()
        {
            @Override
            public void onClick(final Item item, final int position, final long id)
            {
                HockeyAppHandler.appendToMoreDebugInfo(TAG, "Search result was clicked");

                if (ApiConst.isValidId(id))
                {
                    HockeyAppHandler.appendToMoreDebugInfo(TAG, "Station id is valid");

                    // The host is told of the selection before either the error dialog or the
                    // details screen opens.
                    mFragmentContainer.onPlayableItemSelected();

                    // A station marked not playable gets the blacklist dialog, with no tracking
                    // and no navigation. The item is cast to PlayableItem here, so rows that reach
                    // this listener must be PlayableItems.
                    if (!((PlayableItem) item).getStation().isStationPlayable())
                    {
                        DialogUtils.showErrorDialogBlackListedStation(getActivity());
                    }
                    else if (item instanceof PlayableItem)
                    {
                        PlayableItem playableItem = (PlayableItem)item;
                        // The tracking label joins the name and the id with an underscore, so a
                        // station "Foo" with id 42 gives "Foo_42". The row position is sent with
                        // it.
                        mTracker.trackButton(ButtonEvent.SEARCH_CLICK,
                                playableItem.getStation().getName() + "_" + playableItem.getStation().getId(), "", position);
                        DetailsActivity.show(getActivity(), id, playableItem.getStation().isPodcast());
                    }

                    HockeyAppHandler.appendToMoreDebugInfo(TAG, "onClicked finished without crashing");
                }
            }
        });

        HockeyAppHandler.appendToMoreDebugInfo(TAG, "setup of the adapter is finished");

        if (mRecyclerView != null)
        {
            HockeyAppHandler.appendToMoreDebugInfo(TAG, "setting adapter into recView");

            // Caps the recycled-view pool at ten spare views for view type 1.
            mRecyclerView.getRecycledViewPool().setMaxRecycledViews(1, 10);
            HockeyAppHandler.appendToMoreDebugInfo(TAG, "finished setting getRecycledViewPool()");

            mRecyclerView.setAdapter(mAdapter);
            HockeyAppHandler.appendToMoreDebugInfo(TAG, "Adapter was set");
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            HockeyAppHandler.appendToMoreDebugInfo(TAG, "Item animator was set");
        }

        HockeyAppHandler.appendToMoreDebugInfo(TAG, "setUpListAdapter() finished without a crash");
    }

    /**
     * Set continuous scrolling.
     */
    private void setContinuousScrolling()
    {
        if (mRecyclerView != null)
        {
            HockeyAppHandler.appendToMoreDebugInfo(TAG, "init EndlessRecyclerOnScrollListener");

            final EndlessRecyclerOnScrollListener mEndlessScrollListener =
                    new EndlessRecyclerOnScrollListener((LinearLayoutManager) mRecyclerView.getLayoutManager())
                    {
                        @Override
                        public void onLoadMore(int page, int totalItemsCount)
                        {
                            // Starts a new API request step
                            fetchSearchResults(page);

                            if (mAdapter != null)
                                mAdapter.addProgressItem();
                        }
                    };

            HockeyAppHandler.appendToMoreDebugInfo(TAG, "init EndlessRecyclerOnScrollListener finished");

            mRecyclerView.clearOnScrollListeners();
            HockeyAppHandler.appendToMoreDebugInfo(TAG, "clearOnScrollListeners finished");

            mRecyclerView.addOnScrollListener(mEndlessScrollListener);
            HockeyAppHandler.appendToMoreDebugInfo(TAG, "addOnScrollListener finished");
        }

        HockeyAppHandler.appendToMoreDebugInfo(TAG, "setContinuousScrolling() finished without a crash");
    }

    private void resetList()
    {
        if (mAdapter != null)
        {
            mAdapter.clear();
            mAdapter = null;
        }
    }

    private void fetchSearchResults(final int page)
    {
        // Only the newest page request stays active: one still in flight is cancelled before the
        // next starts.
        RxUtils.safeUnsubscribe(mFetchSubscription);

        mFetchSubscription = mViewModel.fetchSearchResults(mQuery, page, RadioDeApi.SortType.DEFAULT, new ApiObserver());
    }

    @Override
    public void retryToLoadContent()
    {
        onResumeProc();
    }

    @Override
    protected void onResumeProc()
    {
        // Redraws the rows that are kept, then resubscribes. This is the shared path for resume,
        // reFireQuery and retryToLoadContent.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();

        subscribe();
    }

    private class SearchObserver implements Observer<List<StrippedStation>>
    {
        @Override
        public void onCompleted()
        {
        }

        @Override
        public void onError(Throwable e)
        {
            Log.e(TAG, "SearchObserver.onError(): " + e);
        }

        @Override
        public void onNext(List<StrippedStation> list)
        {
            // Results are applied only when the query changed since the last pause. Otherwise the
            // marker is emptied, so the next emission is applied. An empty list keeps the current
            // rows but still hides the spinner and the progress row.
            if (mLastQueryBeforePause.compareTo(mQuery) != 0)
            {
                mLoadingIndicator.setVisibility(View.GONE);
                if (!list.isEmpty())
                    mAdapter.replaceWithStations(list, StationSectionType.SEARCH_RESULTS);
                mAdapter.removeProgressItem();
            }
            else
                mLastQueryBeforePause = "";


            // hideContainer needs both the activity and the view, so an emission that arrives
            // after the view is gone skips it.
            if (getActivity() != null && getView() != null)
            {
                ContentIsNotAvailableHelper.hideContainer(
                        getActivity(),
                        getView(),
                        mBus
                );
            }
        }
    }

    /**
     * Watches only the fetch request. Its values are ignored, because list content arrives through
     * SearchObserver.
     */
    private class ApiObserver implements Observer
    {
        @Override
        public void onCompleted()
        {
        }

        @Override
        public void onError(Throwable e)
        {
            mLoadingIndicator.setVisibility(View.GONE);

            if (mAdapter != null)
                mAdapter.removeProgressItem();

            // The error container is given this fragment, whose retryToLoadContent reruns
            // onResumeProc. It is shown only while the activity, the view and the tracker all
            // exist.
            if (getActivity() != null && getView() != null && mTracker != null)
            {
                ContentIsNotAvailableHelper.showContainer(
                        getActivity(),
                        e,
                        getView(),
                        SearchResultFragment.this,
                        mTracker
                );
            }
        }

        @Override
        public void onNext(Object o)
        {
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
