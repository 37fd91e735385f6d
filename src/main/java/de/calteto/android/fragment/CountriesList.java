/*
 * Lists countries. subscribe maps the provider's country stream into COUNTRIES sections bound to
 * this fragment, fetch asks the provider to load them, and a tap opens the stations of the chosen
 * country. It has no filter mode and reads no arguments.
 */
package de.calteto.android.fragment;

import de.calteto.android.activity.StationListActivity;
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

public final class CountriesList extends TranslatedTagListFragment {
    private Subscription mFetchSubscription;

    public static CountriesList newInstance() {
        return new CountriesList();
    }

    @Override
    Subscription subscribe() {
        final Observable<List<TranslatedTagSection>> viewModelObservable =
                ListObservableTransformationUtils.transformTranslatedTagProviderObservable(mProvider.getCountriesObservable(), TranslatedTagSectionType.COUNTRIES);

        return AppObservable.bindSupportFragment(this, viewModelObservable)
                .subscribe(new TagListObserver());
    }

    @Override
    void fetch() {
        // Releases the previous fetch before starting a new one, so repeated calls keep at most
        // one request tracked.
        RxUtils.safeUnsubscribe(mFetchSubscription);
        mFetchSubscription = mProvider.fetchCountries(new ApiErrorObserver());
    }

    @Override
    void onTagClicked(TranslatedTagItem tagItem) {
        TranslatedTag translatedTag = tagItem.getTranslatedTag();
        // Facets are built from the tag's English system name plus its localized name and are
        // passed with COUNTRY_STATIONS to the station list.
        StationListActivity.show(getActivity(),
                StationSectionType.COUNTRY_STATIONS,
                FacetUtils.buildFacetsForStationsByTag(translatedTag.getSystemEnglish(), translatedTag.getLocalized()));
    }
}
