/*
 * Lists family stations that match the Facets passed to newInstance, loaded page by page in RANK
 * order. fetch asks the provider for one page of 20, with failures going to ApiErrorObserver.
 * subscribe feeds the provider's observable, combined with now-playing data, into a
 * StationListObserver for the FAMILY_STATIONS section. fetchFirstPage clears the list and loads
 * page 1, and onLoadNewPage requests later pages and shows a progress item meanwhile.
 */
package de.calteto.android.fragment;

import android.os.Bundle;

import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.facets.Facets;
import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.content.FamilyStationsProvider;
import de.calteto.android.util.RxUtils;
import de.calteto.android.viewmodel.ListObservableTransformationUtils;
import de.calteto.android.viewmodel.type.StationSectionType;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.app.AppObservable;

public final class FamilyStationsFragment extends StationListFragment {

    @Inject
    FamilyStationsProvider mProvider;

    private RadioDeApi.SortType sortType = RadioDeApi.SortType.RANK;

    private Subscription mFetchSubscription;

    public FamilyStationsFragment() {

    }

    /**
     * Facets must be set here: getFacets reads the facets argument, and a fragment made through
     * the bare constructor has no arguments to read.
     */
    public static FamilyStationsFragment newInstance(final Facets familyStationsFacets) {
        FamilyStationsFragment fragment = new FamilyStationsFragment();
        final Bundle args = new Bundle();
        args.putParcelable("facets", familyStationsFacets);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        RxUtils.safeUnsubscribe(mFetchSubscription);
    }

    @Override
    final Observable getModelObservable() {
        return mProvider.getObservable();
    }

    @Override
    final void onLoadNewPage(int pageNumber, final int currentItemsCount) {
        // currentItemsCount is not used; the page number alone, together with the fixed size of
        // 20, selects what to load.
        fetch(pageNumber);
        mAdapter.addProgressItem();
    }

    @Override
    final Subscription subscribe() {
        unsubscribe();

        final Observable<List<StrippedStation>> viewModelObservable = ListObservableTransformationUtils.transformSearchResultProviderObservable(mProvider.getObservable(), mNowPlayingProvider);
        return AppObservable
                .bindSupportFragment(this, viewModelObservable)
                .subscribe(new StationListFragment.StationListObserver(StationSectionType.FAMILY_STATIONS));
    }

    @Override
    final void fetchFirstPage() {
        mAdapter.clear();
        fetch(1);
    }

    //-------------------------------------------------------------------------
    // Private
    //-------------------------------------------------------------------------

    private Facets getFacets() {
        return (Facets) getArguments().getParcelable("facets");
    }

    private void fetch(final int pageNumber) {
        // Cancelling the previous page request first means only the latest requested page is in
        // flight; for example, a request for page 3 while page 2 is still loading drops the page 2
        // subscription.
        RxUtils.safeUnsubscribe(mFetchSubscription);
        mFetchSubscription = mProvider
                .fetchFamilyStations(20, pageNumber, getFacets(), sortType,
                        new ApiErrorObserver());
    }
}
