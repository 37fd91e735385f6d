/*
 * Shows editor-picked stations as a single list with no paging. fetchFirstPage clears the adapter
 * and asks the injected provider to load the picks, with errors going to ApiErrorObserver.
 * subscribe listens to the provider's observable, combines it with now-playing data and, through
 * EditorsPickObservable, replaces the adapter contents and hides the loading UI.
 * mFetchSubscription holds the in-flight request and is cancelled on detach or before a new fetch.
 */
package de.calteto.android.fragment;

import android.os.Bundle;
import android.view.View;

import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.api.rx.ModelObserver;
import de.calteto.android.content.EditorPickStationsProvider;
import de.calteto.android.util.RxUtils;
import de.calteto.android.viewmodel.ListObservableTransformationUtils;
import de.calteto.android.viewmodel.type.StationSectionType;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.app.AppObservable;

public final class EditorsPickFragment extends StationListFragment {

    @Inject
    EditorPickStationsProvider mProvider;

    private Subscription mFetchSubscription;

    public EditorsPickFragment() {

    }

    public static EditorsPickFragment newInstance() {
        return new EditorsPickFragment();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        // Set before super.onActivityCreated runs, so anything the base class decides there
        // already sees the spinner disabled.
        setShouldShowProgressSpinner(false);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        RxUtils.safeUnsubscribe(mFetchSubscription);
    }

    @Override
    final Subscription subscribe() {

        // AppObservable.bindSupportFragment ties delivery of the transformed list to this
        // fragment, and each emission is handled by EditorsPickObservable.
        final Observable<List<StrippedStation>> viewModelObservable = ListObservableTransformationUtils.transformListOfStationsProviderObservable(mProvider.getObservable(), mNowPlayingProvider);
        return AppObservable
                .bindSupportFragment(this, viewModelObservable)
                .subscribe(new EditorsPickObservable());
    }

    @Override
    final void fetchFirstPage() {
        mAdapter.clear();
        fetch();
    }

    @Override
    final Observable getModelObservable() {
        return mProvider.getObservable();
    }

    @Override
    final void onLoadNewPage(int pageNumber, int currentItemsCount) {
        // not needed, no paging
    }

    private void fetch() {
        // Cancelling the previous request first keeps at most one fetch alive, so a repeated
        // fetchFirstPage cannot let an older response arrive after a newer one.
        RxUtils.safeUnsubscribe(mFetchSubscription);
        mFetchSubscription = mProvider.fetchEditorPickStations(new ApiErrorObserver());
    }

    //-------------------------------------------------------------------------
    // Inner Classes
    //-------------------------------------------------------------------------

    private class EditorsPickObservable extends ModelObserver<List<StrippedStation>> {
        @Override
        public void onNext(List<StrippedStation> stations) {
            super.onNext(stations);

            // A null or empty list leaves the adapter untouched, which after fetchFirstPage means
            // it stays cleared. The loading UI is still removed and the empty item added either
            // way.
            if (stations != null && !stations.isEmpty()) {
                mAdapter.replaceWithStations(stations, StationSectionType.EDITOR_PICK);
            }
            mLoadingIndicator.setVisibility(View.GONE);
            mAdapter.removeProgressItem();
            mAdapter.addEmptyItem();
        }
    }
}
