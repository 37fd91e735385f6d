/*
 * Shows languages as a tag list and opens the matching stations when one is clicked. subscribe
 * turns the provider's languages stream into LANGUAGES sections and binds it to this fragment's
 * lifecycle. fetch only asks the provider to load languages; the result reaches the list through
 * that subscription.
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

public final class LanguagesList extends TranslatedTagListFragment {

    private Subscription mFetchSubscription;

    public static LanguagesList newInstance() {
        return new LanguagesList();
    }

    @Override
    final Subscription subscribe() {
        final Observable<List<TranslatedTagSection>> viewModelObservable = ListObservableTransformationUtils.transformTranslatedTagProviderObservable(mProvider.getLanguagesObservable(), TranslatedTagSectionType.LANGUAGES);
        return AppObservable.bindSupportFragment(this, viewModelObservable).subscribe(new TagListObserver());
    }

    @Override
    final void fetch() {
        // Cancels the previous fetch first, so repeated fetch calls keep only one request tracked
        // in mFetchSubscription.
        RxUtils.safeUnsubscribe(mFetchSubscription);
        mFetchSubscription = mProvider.fetchLanguages(new ApiErrorObserver());
    }

    @Override
    final void onTagClicked(final TranslatedTagItem item) {
        final TranslatedTag tag = item.getTranslatedTag();
        // Both the tag's English system name and its localized name go into the facets that filter
        // the station list.
        StationListActivity.show(getActivity(), StationSectionType.LANGUAGE_STATIONS, FacetUtils.buildFacetsForStationsByTag(tag.getSystemEnglish(), tag.getLocalized()));
    }
}
