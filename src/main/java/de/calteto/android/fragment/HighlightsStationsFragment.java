/*
 * Shows highlight stations in the shared station list UI. fetchFirstPage clears the adapter and
 * asks the injected HighlightsStationsProvider to load stations from its config file, keeping one
 * fetch subscription that onDetach releases. subscribe separately binds the provider's observable
 * to the fragment, combines it with now-playing data, caps long lists and feeds
 * StationListObserver under the HIGHLIGHTS section; further pages are never loaded.
 */
package de.calteto.android.fragment;

import android.os.Bundle;

import de.calteto.android.content.HighlightsStationsProvider;
import de.calteto.android.viewmodel.ListObservableTransformationUtils;
import de.calteto.android.viewmodel.type.StationSectionType;
import de.calteto.player.api.model.StrippedStation;
import de.calteto.player.util.RxUtils;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.app.AppObservable;
import rx.functions.Func1;

public final class HighlightsStationsFragment extends StationListFragment {
    private Subscription mFetchSubscription;
    @Inject
    HighlightsStationsProvider mProvider;

    public static HighlightsStationsFragment newInstance() {
        return new HighlightsStationsFragment();
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection happens here, so mProvider is null before onActivityCreated.
        getComponent().inject(this);
    }

    public void onDetach() {
        super.onDetach();
        RxUtils.safeUnsubscribe(this.mFetchSubscription);
    }

    void fetchFirstPage() {
        this.mAdapter.clear();
        fetch(1);
    }

    private void fetch(int pageNumber) {
        // The previous fetch is dropped first so only one load is active; pageNumber is not used,
        // and errors go to the shared ApiErrorObserver.
        RxUtils.safeUnsubscribe(this.mFetchSubscription);
        this.mFetchSubscription = this.mProvider.fetchHighlightsStationsFromConfigFile(new StationListFragment.ApiErrorObserver());
    }

    Observable getModelObservable() {
        return this.mProvider.getObservable();
    }

    Subscription subscribe() {
        // The provider stream passes through ListObservableTransformationUtils together with
        // mNowPlayingProvider, and bindSupportFragment ties delivery to this fragment's lifecycle.
        return AppObservable.bindSupportFragment(this, ListObservableTransformationUtils.transformListOfStationsProviderObservable(this.mProvider.getObservable(), this.mNowPlayingProvider)).onBackpressureBuffer().map(new Func1<List<StrippedStation>, List<StrippedStation>>() {
            // Trims the tail of long station lists
            @Override
            public List<StrippedStation> call(List<StrippedStation> list) {
                int size = list.size();
                // Lists of up to 102 items pass unchanged and longer ones are cut in place to 102:
                // for 150 items size becomes 149 and indices 149 down to 102 are removed, 48 in
                // all.
                if (size > 100) {
                    size--;
                    for (; size > 101; size--) {
                        list.remove(size);
                    }
                }
                return list;
            }
        }).onBackpressureBuffer().subscribe(new StationListObserver(StationSectionType.HIGHLIGHTS));
    }

    /**
     * Empty, so scrolling never requests further pages.
     */
    void onLoadNewPage(int i, int i2) {
    }
}
