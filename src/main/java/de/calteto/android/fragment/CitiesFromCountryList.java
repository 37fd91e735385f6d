/*
 * Shows the cities of one country as a list of translated tags and opens that city's station list
 * when one is tapped. The country filter arrives as a Facets object that newInstance stores in the
 * fragment arguments and getFacets reads back. The same Facets supply the toolbar title and the
 * fetch request. Results reach a TagListObserver from two sources: the provider's cities stream,
 * subscribed in subscribe, and each explicit fetch call.
 */
package de.calteto.android.fragment;

import android.os.Bundle;

import de.calteto.android.activity.FullScreenLauncherActivity;
import de.calteto.android.activity.StationListActivity;
import de.calteto.android.api.facets.CitiesByCountryFacet;
import de.calteto.android.api.facets.Facets;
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

public final class CitiesFromCountryList extends TranslatedTagListFragment {
    private Subscription mFetchSubscription;

    public static CitiesFromCountryList newInstance(Facets facets) {
        CitiesFromCountryList fragment = new CitiesFromCountryList();

        Bundle args = new Bundle();
        // Stored under "facets", the key getFacets reads; creating the fragment without
        // newInstance leaves no arguments for getFacets to read.
        args.putParcelable("facets", facets);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // the translated tag facet is shown as the toolbar title
        ((FullScreenLauncherActivity)getActivity()).setToolbarTitle(getFacets().getFacet(CitiesByCountryFacet.TRANSLATED_TAG));
    }

    @Override
    final Subscription subscribe() {
        Observable<List<TranslatedTagSection>> tags = ListObservableTransformationUtils.transformTranslatedTagProviderObservable(mProvider.getCitiesObservable(), TranslatedTagSectionType.CITIES_FROM_COUNTRY);
        // Binding through AppObservable ties delivery of the city sections to this fragment's
        // lifecycle.
        return AppObservable.bindSupportFragment(this, tags).subscribe(new TagListObserver());
    }

    @Override
    final void fetch() {
        // The previous fetch is cancelled first, so repeated calls keep only one fetch
        // subscription alive.
        RxUtils.safeUnsubscribe(mFetchSubscription);
        mFetchSubscription = mProvider.fetchCities(new TagListObserver(), getFacets());
    }

    @Override
    final void onTagClicked(TranslatedTagItem item) {
        TranslatedTag tag = item.getTranslatedTag();
        // The tapped tag's English and localized names become the facets of a CITY_STATIONS list.
        StationListActivity.show(
            getActivity(),
            StationSectionType.CITY_STATIONS,
            FacetUtils.buildFacetsForStationsByTag(tag.getSystemEnglish(), tag.getLocalized())
        );
    }

    private Facets getFacets() {
        return (Facets) getArguments().get("facets");
    }
}
