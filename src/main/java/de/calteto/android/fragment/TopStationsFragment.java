/*
 * Station list for top stations. subscribe combines the provider's observable with now-playing
 * data, binds the result to this fragment and sends it to a StationListObserver tagged
 * TOP_STATIONS. fetchFirstPage clears the adapter and asks the provider for page 1 with 100
 * entries. onLoadNewPage is empty, so no later pages are ever requested. The fetch subscription is
 * replaced on each fetch and cancelled on detach.
 */
package de.calteto.android.fragment;

import android.os.Bundle;

import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.content.TopStationsProvider;
import de.calteto.android.util.RxUtils;
import de.calteto.android.viewmodel.ListObservableTransformationUtils;
import de.calteto.android.viewmodel.type.StationSectionType;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.app.AppObservable;

public final class TopStationsFragment extends StationListFragment {

    public static TopStationsFragment newInstance() {
        return new TopStationsFragment();
    }

    @Inject
    TopStationsProvider mProvider;

    private Subscription mFetchSubscription;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The progress spinner is switched off before the parent's activity-created setup runs.
        setShouldShowProgressSpinner(false);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        RxUtils.safeUnsubscribe(mFetchSubscription);
    }

    @Override
    Observable getModelObservable() {
        return mProvider.getObservable();
    }

    @Override
    void onLoadNewPage(int upcomingPageNumber, int totalItemsCount) {
    }

    @Override
    Subscription subscribe() {
        final Observable<List<StrippedStation>> viewModelObservable = ListObservableTransformationUtils
                .transformSearchResultProviderObservable(mProvider.getObservable(), mNowPlayingProvider);

        return AppObservable
                .bindSupportFragment(this, viewModelObservable)
                .subscribe(new StationListObserver(StationSectionType.TOP_STATIONS));
    }

    @Override
    void fetchFirstPage() {
        mAdapter.clear();
        fetch(1);
    }

    private void fetch(int page) {
        // Cancels any earlier request so that only one fetch is active at a time.
        RxUtils.safeUnsubscribe(mFetchSubscription);
        // Requests 100 stations for the given page, with errors going to ApiErrorObserver; the
        // subscription is kept only so that it can be cancelled later.
        mFetchSubscription = mProvider.fetchTopStations(100, page, new ApiErrorObserver());
    }
}
