/*
 * Shows a list of cities that two radio buttons can switch to a list of countries. The chosen mode
 * is kept as an enum ordinal under "sort_type" in the fragment arguments, and getSortType reads it
 * back. Every other method branches on that mode: subscribe picks the city or country stream,
 * fetch starts the matching provider request, and onTagClicked decides which screen a tap opens. A
 * change of radio selection writes the new ordinal first, then resubscribes and refetches, so both
 * calls see the new mode.
 */
package de.calteto.android.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import de.calteto.android.R;
import de.calteto.android.activity.StationListActivity;
import de.calteto.android.activity.TranslatedTagListActivity;
import de.calteto.android.api.model.TranslatedTag;
import de.calteto.android.recyclerview.items.TranslatedTagItem;
import de.calteto.android.util.FacetUtils;
import de.calteto.android.util.RxUtils;
import de.calteto.android.viewmodel.ListObservableTransformationUtils;
import de.calteto.android.viewmodel.model.TranslatedTagSection;
import de.calteto.android.viewmodel.type.StationSectionType;
import de.calteto.android.viewmodel.type.TranslatedTagSectionType;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.app.AppObservable;

public final class CitiesList extends TranslatedTagListFragment implements FilteredList {
    private Subscription mFetchSubscription;

    /**
     * New instances start in alphabetical mode, and setting the argument here means getSortType
     * always finds a value.
     */
    public static CitiesList newInstance() {
        CitiesList fragment = new CitiesList();

        Bundle args = new Bundle();
        args.putInt("sort_type", CitiesListFilters.ALPHABETICAL.ordinal());
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The ordinals of these constants are what gets stored in the arguments, so reordering them
     * would change the meaning of a saved mode.
     */
    private enum CitiesListFilters {
        ALPHABETICAL,
        BY_COUNTRY
    }

    /**
     * If initializeFiltersLogic has already installed its listener, checking a button that was not
     * yet checked fires that listener, which resubscribes and fetches.
     */
    @Override
    public final void makeFilterButtonsVisible()
    {
        RadioButton radioButtonAlphabetical = (RadioButton) getView().findViewById(R.id.radioButton_alphabetical);
        RadioButton radioButtonByCountry = (RadioButton) getView().findViewById(R.id.radioButton_byCountry);

        radioButtonAlphabetical.setVisibility(View.VISIBLE);
        radioButtonByCountry.setVisibility(View.VISIBLE);

        switch (getSortType())
        {
            case ALPHABETICAL:
                radioButtonAlphabetical.setChecked(true);
                break;
            case BY_COUNTRY:
                radioButtonByCountry.setChecked(true);
                break;
        }
    }

    @Override
    public final void initializeFiltersLogic()
    {
        RadioGroup radioGroup = (RadioGroup) getView().findViewById(R.id.radioGroup_filters);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                mLoadingIndicator.setVisibility(View.VISIBLE);

                switch (checkedId)
                {
                    case R.id.radioButton_alphabetical:
                        // The new ordinal must be stored before subscribe and fetch run, because
                        // both read the mode through getSortType. A checkedId that matches neither
                        // button leaves the old mode in place, and the list is still resubscribed
                        // and refetched.
                        getArguments().putInt("sort_type", CitiesListFilters.ALPHABETICAL.ordinal());
                        break;
                    case R.id.radioButton_byCountry:
                        getArguments().putInt("sort_type", CitiesListFilters.BY_COUNTRY.ordinal());
                        break;
                }

                mSubscription = subscribe();
                fetch();
            }
        });
    }

    @Override
    Subscription subscribe() {
        unsubscribe();

        final Observable<List<TranslatedTagSection>> viewModelObservable;
        // For example, with BY_COUNTRY stored, the country stream is mapped into COUNTRIES
        // sections. The result is bound to this fragment through AppObservable and delivered to a
        // TagListObserver.
        switch (getSortType()) {
            case ALPHABETICAL:
                viewModelObservable = ListObservableTransformationUtils.transformTranslatedTagProviderObservable(mProvider.getCitiesObservable(), TranslatedTagSectionType.CITIES);
                break;
            case BY_COUNTRY:
                viewModelObservable = ListObservableTransformationUtils.transformTranslatedTagProviderObservable(mProvider.getCountriesObservable(), TranslatedTagSectionType.COUNTRIES);
                break;
            default:
                // Reached only if the enum gains a constant that is not handled above.
                throw new IllegalStateException("Sort type is not valid: " + getSortType());
        }

        return AppObservable.bindSupportFragment(this, viewModelObservable)
                .subscribe(new TagListObserver());
    }

    @Override
    void fetch() {
        // Drops the previous fetch subscription before starting another, so at most one request is
        // tracked. A mode matching no case starts nothing.
        RxUtils.safeUnsubscribe(mFetchSubscription);

        switch (getSortType()) {
            case ALPHABETICAL:
                mFetchSubscription = mProvider.fetchCities(new ApiErrorObserver());
                break;
            case BY_COUNTRY:
                mFetchSubscription = mProvider.fetchCountries(new ApiErrorObserver());
                break;
        }
    }

    @Override
    void onTagClicked(TranslatedTagItem tagItem) {
        TranslatedTag translatedTag = tagItem.getTranslatedTag();

        // In alphabetical mode a tapped city opens its stations. In country mode a tapped country
        // opens a further list of that country's cities. Both pass facets built from the tag's
        // English system name and its localized name.
        switch (getSortType()) {
            case ALPHABETICAL:
                StationListActivity.show(getActivity(),
                        StationSectionType.CITY_STATIONS,
                        FacetUtils.buildFacetsForCitiesByCountry(translatedTag.getSystemEnglish(), translatedTag.getLocalized()));
                break;
            case BY_COUNTRY:
                TranslatedTagListActivity.show(getActivity(),
                        TranslatedTagSectionType.CITIES_FROM_COUNTRY,
                        FacetUtils.buildFacetsForCitiesByCountry(translatedTag.getSystemEnglish(), translatedTag.getLocalized()));
                break;
        }
    }

    public CitiesListFilters getSortType() {
        // Throws ArrayIndexOutOfBoundsException if the stored number is outside the enum's range.
        return CitiesListFilters.values()[getArguments().getInt("sort_type")];
    }
}
