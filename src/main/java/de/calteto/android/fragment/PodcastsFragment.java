/*
 * Lists podcasts found by facets, 20 per page, sorted by rank or by name. The sort is kept in the
 * "sort_type" argument as a RadioDeApi.SortType ordinal. fetch requests one page through the
 * injected provider, cancelling the previous fetch. subscribe listens to the provider's
 * observable, combines it with now-playing data and feeds a list observer. Switching the filter
 * radio buttons rewrites "sort_type", clears the list and fetches page 1 again.
 */
package de.calteto.android.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import de.calteto.android.R;
import de.calteto.android.api.RadioDeApi;
import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.content.StationsByFacetsProvider;
import de.calteto.android.util.FacetUtils;
import de.calteto.android.util.RxUtils;
import de.calteto.android.viewmodel.ListObservableTransformationUtils;
import de.calteto.android.viewmodel.type.StationSectionType;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.app.AppObservable;

public final class PodcastsFragment extends StationListFragment implements FilteredList {
    @Inject
    StationsByFacetsProvider mProvider;

    private Subscription mFetchSubscription;


    public static PodcastsFragment newInstance() {
        PodcastsFragment fragment = new PodcastsFragment();

        Bundle args = new Bundle();
        // New instances start sorted by rank. getSortType turns the stored ordinal back into a
        // SortType.
        args.putInt("sort_type", RadioDeApi.SortType.RANK.ordinal());

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public final void onDetach() {
        super.onDetach();

        // Cancels any pending page fetch once the fragment leaves its activity.
        RxUtils.safeUnsubscribe(mFetchSubscription);
    }

    @Override
    final Observable getModelObservable() {
        return mProvider.getObservable();
    }

    @Override
    final void onLoadNewPage(int page, int totalItemsCount) {
        fetch(page);
        mAdapter.addProgressItem();
    }

    @Override
    final Subscription subscribe() {
        Observable<List<StrippedStation>> observable =
                ListObservableTransformationUtils.transformSearchResultProviderObservable(mProvider.getObservable(), mNowPlayingProvider);
        // bindSupportFragment ties delivery of the transformed list to this fragment's lifecycle.
        return AppObservable.bindSupportFragment(this, observable)
                .subscribe(new StationListObserver(StationSectionType.FAMILY_STATIONS));
    }

    @Override
    final void fetchFirstPage() {
        // Clears old items before page 1, so a refresh does not append to the previous results.
        resetList();
        fetch(1);
    }

    @Override
    public final void makeFilterButtonsVisible() {
        RadioButton buttonPopularity = (RadioButton) getView().findViewById(R.id.radioButton_byPopularity);
        RadioButton buttonAlphabetical = (RadioButton) getView().findViewById(R.id.radioButton_alphabetical);

        buttonPopularity.setVisibility(View.VISIBLE);
        buttonAlphabetical.setVisibility(View.VISIBLE);

        // Checks the button that matches the stored sort; any other SortType leaves both buttons
        // unchecked.
        switch(getSortType()) {
            case STATION_NAME:
                buttonAlphabetical.setChecked(true);
                break;
            case RANK:
                buttonPopularity.setChecked(true);
                break;
        }
    }

    @Override
    public final void initializeFiltersLogic() {
        RadioGroup radioGroup = (RadioGroup) getView().findViewById(R.id.radioGroup_filters);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radioButton_byPopularity:
                        // Writing the choice into the arguments lets getSortType pick it up on
                        // every later fetch.
                        getArguments().putInt("sort_type", RadioDeApi.SortType.RANK.ordinal());
                        break;
                    case R.id.radioButton_alphabetical:
                        getArguments().putInt("sort_type", RadioDeApi.SortType.STATION_NAME.ordinal());
                        break;
                }
                // Any checked change, including an id not listed above, shows the spinner, clears
                // the list and restarts from page 1.
                mLoadingIndicator.setVisibility(View.VISIBLE);
                resetList();
                fetch(1);
            }
        });
    }

    private void fetch(int page) {
        // Only one fetch stays active, because a new page or filter change cancels the older
        // request.
        RxUtils.safeUnsubscribe(mFetchSubscription);
        mFetchSubscription = mProvider.fetchStationsByFacets(FacetUtils.buildFacetsForPodcasts(getActivity()),
                20, page, getSortType(), new ApiErrorObserver());
    }

    private RadioDeApi.SortType getSortType() {
        // Throws ArrayIndexOutOfBoundsException if the stored int is not a valid SortType ordinal.
        return RadioDeApi.SortType.values()[getArguments().getInt("sort_type")];
    }
}
