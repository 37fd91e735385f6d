/*
 * Shows a paged list of stations or podcasts similar to those described by a Facets argument. The
 * list is filled from the provider's observable in subscribe, while fetch starts page requests on
 * the same provider and gives them ApiErrorObserver. The fragment must be created through
 * newInstance, or given the same arguments, because getFacets and isPodcast read them back without
 * a null check.
 */
package de.calteto.android.fragment;

import android.os.Bundle;

import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.facets.Facets;
import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.content.SimilarStationsProvider;
import de.calteto.android.util.RxUtils;
import de.calteto.android.viewmodel.ListObservableTransformationUtils;
import de.calteto.android.viewmodel.type.StationSectionType;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.app.AppObservable;

public final class SimilarStationsFragment extends StationListFragment {

    public static SimilarStationsFragment newInstance(final Facets facets, boolean isPodcast) {
        final SimilarStationsFragment fragment = new SimilarStationsFragment();

        final Bundle args = new Bundle();
        args.putParcelable("facets", facets);
        args.putBoolean("is_podcast", isPodcast);
        fragment.setArguments(args);

        return fragment;
    }

    @Inject
    SimilarStationsProvider mProvider;

    private Subscription mFetchSubscription;

    @Override
    public final void onDetach() {
        super.onDetach();
        // Unsubscribing stops the pending request from calling ApiErrorObserver after the fragment
        // is detached.
        RxUtils.safeUnsubscribe(mFetchSubscription);
    }

    @Override
    final Observable getModelObservable() {
        return mProvider.getObservable();
    }

    @Override
    final void onLoadNewPage(int pageIndex, int totalItemsCount) {
        fetch(pageIndex);

        // The progress row is added after the fetch starts, as a loading marker at the end of the
        // list.
        mAdapter.addProgressItem();
    }

    @Override
    final Subscription subscribe() {
        // The same provider observable is mapped into stations together with now-playing data, and
        // the section type depends on the podcast flag.
        final Observable<List<StrippedStation>> viewModelObservable =
                ListObservableTransformationUtils.transformListOfStationsProviderObservable(mProvider.getObservable(), mNowPlayingProvider);
        final StationListObserver observer;
        if (isPodcast()) {
            observer = new StationListObserver(StationSectionType.SIMILAR_PODCASTS);
        } else {
            observer = new StationListObserver(StationSectionType.SIMILAR_STATIONS);
        }
        // bindSupportFragment ties emissions to this fragment, so list updates reach the observer
        // only while the fragment is attached.
        return AppObservable.bindSupportFragment(this, viewModelObservable)
                .subscribe(observer);
    }

    @Override
    final void fetchFirstPage() {
        // The adapter is cleared first so a reload shows no stale rows, and pages count from 1.
        mAdapter.clear();

        fetch(1);
    }

    private void fetch(int pageIndex) {
        // Only one fetch runs at a time, because each new page request cancels the previous one.
        RxUtils.safeUnsubscribe(mFetchSubscription);

        // Each request asks for 20 items, using the default sort.
        mFetchSubscription = mProvider.fetchSimilarStations(20, pageIndex, getFacets(), RadioDeApi.SortType
                        .DEFAULT,
                new ApiErrorObserver());
    }

    private Facets getFacets() {
        return getArguments().getParcelable("facets");
    }

    final boolean isPodcast() {
        return getArguments().getBoolean("is_podcast");
    }
}
