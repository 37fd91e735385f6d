/*
 * Abstract base for station lists filtered by one tag: country, genre, language or topic. Its
 * state lives in the fragment arguments: a "facets" Parcelable and a "sort_type" enum ordinal,
 * written by setFragmentArguments and read by getFacets and getSortType. Subclasses supply fetch
 * and getModelObservable. subscribe maps their stream into list rows, and fetchFirstPage and
 * onLoadNewPage call fetch for page 1 or later pages. The sort radio buttons rewrite "sort_type",
 * clear the list and fetch page 1 again. mFetchSubscription and appIndexingManager are shared with
 * subclasses, which replace them.
 */
package de.calteto.android.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import de.calteto.android.R;
import de.calteto.android.activity.FullScreenLauncherActivity;
import de.calteto.android.api.RadioDeApi.SortType;
import de.calteto.android.api.app.indexing.AppIndexingApiManager;
import de.calteto.android.api.facets.Facets;
import de.calteto.android.api.facets.StationsByTagFacet;
import de.calteto.android.api.model.SearchResult;
import de.calteto.android.api.model.StrippedStation;
import de.calteto.android.util.RxUtils;
import de.calteto.android.viewmodel.ListObservableTransformationUtils;
import de.calteto.android.viewmodel.type.StationSectionType;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.app.AppObservable;

/**
 * The abstract Fragment Base class for displaying a collection of {@link StrippedStation} in a list.
 */
public abstract class StationsByTagFragment extends StationListFragment implements FilteredList {

    /**
     * Holds the request currently loading a page. Subclasses cancel and replace it in fetch, and
     * onDetach releases it.
     */
    Subscription mFetchSubscription;
    /**
     * Assigned by subclasses' indexPage. It stays null until then and again after
     * pageIndexingDisconnect.
     */
    AppIndexingApiManager appIndexingManager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String translatedTag = getFacets().getFacet(StationsByTagFacet.TRANSLATED_TAG);

        // The toolbar title and tracking entry are set only when the host is a
        // FullScreenLauncherActivity; other hosts are left unchanged.
        if(getActivity() instanceof FullScreenLauncherActivity) {
            ((FullScreenLauncherActivity) getActivity()).setToolbarTitle(translatedTag);
            addSubContentDataEntryToTracking(getFacets().getFacet(StationsByTagFacet.TAG));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels any page request still in flight once the fragment leaves its activity.
        RxUtils.safeUnsubscribe(mFetchSubscription);
    }

    @Override
    public void makeFilterButtonsVisible() {
        // getView is non-null only while the fragment's view exists, so these lookups must run
        // after the view is created.
        RadioButton button_byPopularity = (RadioButton) getView().findViewById(R.id.radioButton_byPopularity);
        RadioButton button_alphabetical = (RadioButton) getView().findViewById(R.id.radioButton_alphabetical);

        button_byPopularity.setVisibility(View.VISIBLE);
        button_alphabetical.setVisibility(View.VISIBLE);

        SortType sortType = getSortType();

        // Checks the button that matches the stored order. Any other sort type leaves both
        // unchecked. On Android, checking a button fires the group's listener if
        // initializeFiltersLogic has already registered it, which also triggers a refetch.
        switch(sortType) {
            case STATION_NAME:
                button_alphabetical.setChecked(true);
                break;
            //Also select SortType.RANK, which is the default
            case RANK:
                button_byPopularity.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void initializeFiltersLogic() {
        RadioGroup radioGroupFilters = (RadioGroup) getView().findViewById(R.id.radioGroup_filters);

        radioGroupFilters.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.radioButton_byPopularity:
                        // Writing the ordinal into the arguments makes getSortType, and therefore
                        // every later fetch, use the new order, and the value survives fragment
                        // recreation.
                        getArguments().putInt("sort_type", SortType.RANK.ordinal());
                        break;
                    case R.id.radioButton_alphabetical:
                        getArguments().putInt("sort_type", SortType.STATION_NAME.ordinal());
                        break;
                    default:
                        break;
                }
                // Runs for every checked change, including the default branch with an unchanged
                // sort. The list is cleared and refetched from page 1, because rows in the old
                // order cannot be appended to.
                mLoadingIndicator.setVisibility(View.VISIBLE);
                resetList();
                fetch(1);
            }
        });
    }

    @Override
    Subscription subscribe() {
        // Combines the subclass's SearchResult stream with mNowPlayingProvider into a list of
        // StrippedStation.
        Observable<List<StrippedStation>> viewModelObservable = ListObservableTransformationUtils.transformSearchResultProviderObservable(
                getModelObservable(),
                mNowPlayingProvider);

        // Binds the stream to this support fragment's lifecycle. Every subclass renders its rows
        // with the GENRE_STATIONS section type.
        return AppObservable
                .bindSupportFragment(this, viewModelObservable)
                .subscribe(new StationListFragment.StationListObserver(StationSectionType.GENRE_STATIONS));
    }

    @Override
    void fetchFirstPage() {
        // Clearing first makes page 1 replace the rows instead of adding to them.
        resetList();
        fetch(1);
    }

    @Override
    void onLoadNewPage(int page, int totalItemsCount) {
        fetch(page);
        // The progress item is appended after the request starts. totalItemsCount is not used
        // here.
        mAdapter.addProgressItem();
    }

    /**
     * Implementations must cancel mFetchSubscription and store the new request, because onDetach
     * and the next fetch rely on that field.
     */
    abstract void fetch(int page);

    @Override
    abstract Observable<SearchResult> getModelObservable();

    SortType getSortType() {
        // Indexes the enum by its stored ordinal, so reordering SortType changes the meaning of
        // saved arguments. A missing key reads as 0 and selects the first constant.
        return SortType.values()[getArguments().getInt("sort_type")];
    }

    Facets getFacets() {
        // Returns null if the arguments carry no "facets" entry.
        return getArguments().getParcelable("facets");
    }

    /**
     * Replaces any existing arguments, so it must be called before the fragment is added. It
     * returns the same fragment so subclass newInstance methods can cast it back.
     */
    static StationsByTagFragment setFragmentArguments(StationsByTagFragment fragment, Facets supportedStations) {
        Bundle args = new Bundle();
        args.putParcelable("facets", supportedStations);
        args.putInt("sort_type", SortType.RANK.ordinal()); //Default ordering when not explicitly changed
        fragment.setArguments(args);

        return fragment;
    }
}
