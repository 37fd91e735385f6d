/*
 * Lists local stations page by page, sorted by the type stored in the arguments. On activity
 * creation it either asks the host activity for location permission or reads the last known
 * location. Each fetch then requests 20 stations for a page, with coordinates when a location is
 * set and without them otherwise. subscribe maps the provider's stream into station items for the
 * list, while fetch only starts requests and keeps the latest subscription.
 */
package de.calteto.android.fragment;

import android.Manifest;
import android.location.Location;
import android.os.Bundle;

import de.calteto.android.activity.StationListActivity;
import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.api.rx.ApiObserver;
import de.calteto.android.content.LocalStationsProvider;
import de.calteto.android.location.LocationUtils;
import de.calteto.android.util.PermissionsUtil;
import de.calteto.android.util.RxUtils;
import de.calteto.android.viewmodel.ListObservableTransformationUtils;
import de.calteto.android.viewmodel.type.StationSectionType;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.app.AppObservable;

public final class LocalStationsFragment extends StationListFragment {

    private static final String TAG = LocalStationsFragment.class.getSimpleName();

    @Inject LocalStationsProvider mProvider;

    private Subscription mFetchSubscription;

    Location location;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without fine location permission the host is cast to StationListActivity, so hosting
        // this fragment in any other activity throws ClassCastException here; location then stays
        // null.
        if (!PermissionsUtil.verifyPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            final StationListActivity stationListActivity = (StationListActivity) getActivity();
            stationListActivity.requestLocationPermissions();
        } else {
            location = LocationUtils.getLastKnownLocation(getActivity());
        }
    }

    public static LocalStationsFragment newInstance() {
        final LocalStationsFragment fragment = new LocalStationsFragment();
        final Bundle arguments = new Bundle();
        // The sort type is stored as an enum ordinal; getSortType turns it back with
        // values()[ordinal], so RANK stored here reads back as RANK.
        arguments.putInt("sort_type", RadioDeApi.SortType.RANK.ordinal());
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops a pending page request once the fragment is detached.
        RxUtils.safeUnsubscribe(mFetchSubscription);
    }

    @Override
    final Observable getModelObservable() {
        return mProvider.getObservable();
    }

    @Override
    final void onLoadNewPage(int page, int totalItemsCount) {
        fetch(page);
        // The progress item is appended after the request starts, as a placeholder at the end of
        // the list.
        mAdapter.addProgressItem();
    }

    @Override
    final Subscription subscribe() {
        final Observable<List<StrippedStation>> viewModelObservable = ListObservableTransformationUtils.transformSearchResultProviderObservable(mProvider.getObservable(), mNowPlayingProvider);
        return AppObservable.bindSupportFragment(this, viewModelObservable).subscribe(new StationListObserver(StationSectionType.LOCAL_STATIONS));
    }

    @Override
    final void fetchFirstPage() {
        // Pages start at 1, and the list is reset before page 1 is requested.
        resetList();
        fetch(1);
    }

    private RadioDeApi.SortType getSortType() {
        return RadioDeApi.SortType.values()[getArguments().getInt("sort_type")];
    }

    private Subscription fetchLocalStations(final int pageIndex) {
        final ApiObserver apiObserver = new ApiErrorObserver();
        // A null location selects the overload without coordinates; 20 is the page size in both
        // calls.
        if (location != null) {
            return mProvider.fetchLocalStations(20, pageIndex, getSortType(), location.getLatitude(), location.getLongitude(), apiObserver);
        } else {
            return mProvider.fetchLocalStations(20, pageIndex, getSortType(), apiObserver);
        }
    }

    private void fetch(final int page) {
        // Unsubscribes the previous request before starting the next, so requesting page 2 and
        // then page 3 leaves only the page 3 request in mFetchSubscription.
        RxUtils.safeUnsubscribe(mFetchSubscription);
        mFetchSubscription = fetchLocalStations(page);
    }
}
