/*
 * Shows recommended stations in pages of 20, starting at page 1. Fetches go through
 * RecommendedStationsProvider, and results reach the list through the provider's observable, which
 * subscribe binds to the fragment.
 */
package de.calteto.android.fragment;

import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.content.RecommendedStationsProvider;
import de.calteto.android.util.RxUtils;
import de.calteto.android.viewmodel.ListObservableTransformationUtils;
import de.calteto.android.viewmodel.type.StationSectionType;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.app.AppObservable;

/**
 * Display a list of recommended stations
 */
public class RecommendedStationsFragment extends StationListFragment {
    @Inject
    RecommendedStationsProvider mProvider;

    /**
     * Only one page request is tracked; fetch cancels the previous one before starting the next.
     */
    private Subscription mFetchSubscription;

    public static RecommendedStationsFragment newInstance() {
        return new RecommendedStationsFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        RxUtils.safeUnsubscribe(mFetchSubscription);
    }

    @Override
    Subscription subscribe() {
        // Transform models from RecommendedStationsProvider into view models
        Observable<List<StrippedStation>> modelObservable =
                ListObservableTransformationUtils.transformListOfStationsProviderObservable(
                    mProvider.getObservable(), mNowPlayingProvider);

        return AppObservable.bindSupportFragment(this, modelObservable).subscribe(new StationListObserver(StationSectionType.RECOMMENDED));
    }

    @Override
    void fetchFirstPage() {
        // Clears the list so page 1 replaces the old contents instead of adding to them.
        mAdapter.clear();
        fetch(1);
    }

    @Override
    Observable getModelObservable() {
        return mProvider.getObservable();
    }

    @Override
    void onLoadNewPage(int page, int totalItemsCount) {
        fetch(page);
        // Shows a loading row at the list's end while the requested page loads.
        mAdapter.addProgressItem();
    }

    private void fetch(int page) {
        // Starting page 3 before page 2 finishes cancels the page 2 request.
        RxUtils.safeUnsubscribe(mFetchSubscription);
        mFetchSubscription = mProvider.fetchRecommendedStations(
            20, page, new ApiErrorObserver());
    }
}
