/*
 * Shows the user's recently listened stations, with radio buttons that filter the list to all
 * items, stations only or podcasts only. The chosen filter is stored as a SortType ordinal under
 * "sort_type" in the fragment arguments, which newInstance creates and getSortType reads. fetch
 * asks RecentlyListenedProvider to load data for that filter. Results arrive separately through
 * the provider's observable, which subscribe transforms and binds to the fragment. A filter change
 * clears the adapter and fetches again, while page requests are ignored.
 */
package de.calteto.android.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import de.calteto.android.R;
import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.content.RecentlyListenedProvider;
import de.calteto.android.util.RxUtils;
import de.calteto.android.viewmodel.ListObservableTransformationUtils;
import de.calteto.android.viewmodel.type.StationSectionType;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.app.AppObservable;

/**
 * Display a list of stations and played podcasts recently listened
 */
public final class RecentlyListenedStationsFragment extends StationListFragment
        implements FilteredList {
    @Inject
    RecentlyListenedProvider mProvider;

    /**
     * Holds the one provider request in flight; fetch cancels it before starting another, and
     * onDetach cancels it.
     */
    private Subscription mFetchSubscription;

    public static RecentlyListenedStationsFragment newInstance() {
        RecentlyListenedStationsFragment f = new RecentlyListenedStationsFragment();
        Bundle args = new Bundle();

        // By default set the sort type to all
        args.putInt("sort_type", RecentlyListenedProvider.SortType.ALL.ordinal());
        f.setArguments(args);

        return f;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Stops a pending fetch from reporting to the error observer after the fragment leaves its
        // activity.
        RxUtils.safeUnsubscribe(mFetchSubscription);
    }

    @Override
    public final void makeFilterButtonsVisible() {
        // Requires the fragment's view to exist, because getView is dereferenced directly.
        RadioButton buttonAll = (RadioButton) getView().findViewById(R.id.radioButton_all);
        RadioButton buttonStations = (RadioButton) getView().findViewById(R.id.radioButton_stations);
        RadioButton buttonPodcasts = (RadioButton) getView().findViewById(R.id.radioButton_podcasts);

        buttonAll.setVisibility(View.VISIBLE);
        buttonStations.setVisibility(View.VISIBLE);
        buttonPodcasts.setVisibility(View.VISIBLE);

        // When initializeFiltersLogic has already installed its listener, checking a button here
        // fires it and starts another fetch.
        switch (getSortType()) {
            case PODCAST:
                buttonPodcasts.setChecked(true);
                break;
            case STATION:
                buttonStations.setChecked(true);
                break;
            case ALL:
                buttonAll.setChecked(true);
                break;
            default:
                {
                    // Noop
                }
        }
    }

    @Override
    public final void initializeFiltersLogic() {
        RadioGroup radioGroupFilters = (RadioGroup) getView().findViewById(R.id.radioGroup_filters);

        radioGroupFilters.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any unknown id leaves "sort_type" unchanged but still falls through to the clear
                // and refetch below.
                switch (checkedId) {
                    case R.id.radioButton_all:
                        // Writing into the arguments Bundle lets getSortType read the new filter,
                        // and the choice is kept if the fragment is recreated.
                        getArguments().putInt("sort_type",
                                RecentlyListenedProvider.SortType.ALL.ordinal());
                        break;
                    case R.id.radioButton_stations:
                        getArguments().putInt("sort_type",
                                RecentlyListenedProvider.SortType.STATION.ordinal());
                        break;
                    case R.id.radioButton_podcasts:
                        getArguments().putInt("sort_type",
                                RecentlyListenedProvider.SortType.PODCAST.ordinal());
                        break;
                    default:
                        {
                            // Noop
                        }
                }

                mLoadingIndicator.setVisibility(View.VISIBLE);
                // Clears the old filter's rows first so they are not mixed with the results
                // arriving for the new filter.
                mAdapter.clear();
                fetch();
            }
        });
    }

    @Override
    final Subscription subscribe() {
        // Combines the provider's stream with now-playing data from mNowPlayingProvider to produce
        // the list the observer shows.
        Observable<List<StrippedStation>> modelObservable =
                ListObservableTransformationUtils.transformListOfStationsProviderObservable(
                        mProvider.getObservable(), mNowPlayingProvider);

        //noinspection unchecked
        return AppObservable.bindSupportFragment(this, modelObservable)
                .subscribe(new StationListObserver(StationSectionType.RECENT));
    }

    @Override
    final void fetchFirstPage() {
        fetch();
    }

    @Override
    final Observable getModelObservable() {
        return mProvider.getObservable();
    }

    /**
     * Paging has no effect here; only fetch, driven by the current filter, loads this list.
     */
    @Override
    final void onLoadNewPage(int page, int totalItemsCount) {

    }

    private void fetch() {
        RxUtils.safeUnsubscribe(mFetchSubscription);
        mFetchSubscription = mProvider.fetchRecentlyListenedStations(getSortType(),
                new ApiErrorObserver());
    }

    private RecentlyListenedProvider.SortType getSortType() {
        RecentlyListenedProvider.SortType[] values = RecentlyListenedProvider.SortType.values();
        Bundle args = getArguments();
        // Indexes values() by the stored ordinal, for example the ordinal of STATION maps back to
        // STATION. A missing key reads as 0, and the arguments must have been set.
        return values[args.getInt("sort_type")];
    }
}
