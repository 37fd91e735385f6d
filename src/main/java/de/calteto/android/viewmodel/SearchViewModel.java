package de.calteto.android.viewmodel;

import android.content.Context;

import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.api.rx.actions.SetNowPlayingAction;
import de.calteto.android.api.rx.mappers.SearchResultToStationListMapper;
import de.calteto.android.api.rx.mappers.StationToStationForPlayableItemMapper;
import de.calteto.android.content.NowPlayingByStationsProvider;
import de.calteto.android.content.SearchProvider;
import de.calteto.android.inject.interfaces.ForApplication;
import de.calteto.android.tracking.hockeyapp.HockeyAppHandler;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Helper class to simplify search operations
 */
public final class SearchViewModel
{
    /**
     * Fixed page size used for every search request from this class.
     */
    public static final int SIZE_PER_PAGE = 100;
    private static final String TAG = "SearchViewModel";

    private final SearchProvider mSearchProvider;

    private final NowPlayingByStationsProvider mNowPlayingByStationsProvider;
    private Context mContext;

    /**
     * Constructor
     *
     * @param searchProvider the provider for search information including the actual API call
     */
    @Inject
    public SearchViewModel(@ForApplication Context con, SearchProvider searchProvider,
            NowPlayingByStationsProvider nowPlayingProvider)
    {
        mSearchProvider = searchProvider;
        mNowPlayingByStationsProvider = nowPlayingProvider;

        mContext = con;
    }

    /**
     * Subscribes to results subscription source from the provider to catch updates delivered to the
     * provider
     *
     * @param observer the observer to hook up with the provider
     * @return the disposable to allow disposing of the active subscription from the calling side
     */
    public final Subscription subscribeToSearchResults(Observer<List<StrippedStation>> observer)
    {
        // Fails with a NullPointerException when no search provider was injected, because the
        // observable getter then returns null.
        return getSearchResultsObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The method to actually call the API to fetch the search results. The results will be delivered
     * to the provider and can then be subscribed to
     *
     * @param searchTerm the term to query for
     * @param pageIndex the index
     * @param sortType the sorting type
     * @param observer the optional observer for receiving API responses
     */
    public final Subscription fetchSearchResults(String searchTerm, int pageIndex, RadioDeApi.SortType sortType, Observer observer)
    {
        // Returns null instead of a subscription when there is no provider; callers must check
        // before unsubscribing.
        return mSearchProvider != null
                ? mSearchProvider.fetchSearchResults(searchTerm, SIZE_PER_PAGE, pageIndex, sortType, observer)
                : null;
    }

    public final Observable<List<StrippedStation>> getSearchResultsObservable()
    {
        // Results are mapped to playable items and marked with now-playing data here; no scheduler
        // is set, so the caller picks the thread it observes on.
        return mSearchProvider != null ? mSearchProvider.
                getObservable()
                .map(new SearchResultToStationListMapper())
                .map(new StationToStationForPlayableItemMapper())
                .doOnNext(new SetNowPlayingAction(mNowPlayingByStationsProvider))
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Logging only; the error still reaches the subscriber.
                        HockeyAppHandler.appendToMoreDebugInfo(TAG, "onError() " + throwable.getMessage());
                    }
                })
                : null;
    }
}
